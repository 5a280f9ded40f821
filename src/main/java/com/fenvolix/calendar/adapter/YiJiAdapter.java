/*
 * Shows each yi/ji category as a titled row with a left icon and a three-column grid of its
 * content strings. A tap on a grid cell goes to one optional listener with the outer row position
 * and the tapped cell's position.
 */
package com.fenvolix.calendar.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.listener.OnSelectYiJiListener;
import com.fenvolix.calendar.model.YiJiBean;
import com.fenvolix.common.widget.MyTextView;

import java.util.List;

public class YiJiAdapter extends BaseQuickAdapter<YiJiBean, BaseViewHolder> {

    private Context context;
    private OnSelectYiJiListener mOnSelectYiJiListener;

    public YiJiAdapter(Context context, List<YiJiBean> list) {
        super(R.layout.item_yi_ji_list, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YiJiBean item) {
        MyTextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getLabelName());
        tvTitle.setDrawableLeft(item.getIcon());
        RecyclerView rv = helper.getView(R.id.rv);
        List<String> list = item.getContent();
        // A fresh grid adapter and layout manager are made on each bind, so a recycled row never
        // keeps a previous category's strings.
        YiJiTextAdapter adapter = new YiJiTextAdapter(list);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            if (mOnSelectYiJiListener != null) {
                // The row position is read when the tap happens, not at bind time, so it reflects
                // where the row currently sits.
                mOnSelectYiJiListener.onSelect(helper.getLayoutPosition(), position);
            }
        });
    }

    /**
     * Passing null stops reporting; taps are ignored while no listener is set.
     */
    public void setOnSelectYiJiListener(OnSelectYiJiListener onSelectYiJiListener) {
        mOnSelectYiJiListener = onSelectYiJiListener;
    }
}
