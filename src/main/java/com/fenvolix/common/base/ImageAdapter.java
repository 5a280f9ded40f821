/*
 * Grid adapter that loads each ImageBean path with Glide. A cell with an empty or null path
 * becomes a tap target that calls the listener.
 */
package com.fenvolix.common.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvolix.common.R;

/**
 * 图片格子列表（item 布局需有 id 为 iv_img 的 ImageView）；path 为 "" 的格子点击后通知 listener.photo() 去选图.
 */
public class ImageAdapter extends BaseRecycleViewAdapter<ImageBean> {

    public interface selectPickListener {
        /**
         * 点了“添加图片”格
         */
        void photo();
    }

    private selectPickListener listener;

    public ImageAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    public void setListener(selectPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, ImageBean item, int position) {
        ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
        if (TextUtils.isEmpty(item.getPath())) {
            // Rows are recycled, so the previous image is cleared here and the click listener is
            // removed in the other branch.
            Glide.with(context).clear(ivImg);
            ivImg.setOnClickListener(v -> {
                // Checked at tap time, so setListener may be called after binding.
                if (listener != null) {
                    listener.photo();
                }
            });
        } else {
            Glide.with(context).load(item.getPath()).into(ivImg);
            ivImg.setOnClickListener(null);
        }
    }
}
