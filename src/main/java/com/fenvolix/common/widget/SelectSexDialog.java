/*
 * Bottom-sheet dialog that asks for a sex choice and reports it as a string. The man and woman
 * rows call the listener with "男" or "女", the cancel row reports nothing, and every click closes
 * the sheet. The context must be an Activity, since it is cast to read the display height.
 */
package com.fenvolix.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fenvolix.common.R;

public class SelectSexDialog extends Dialog implements View.OnClickListener {


    public interface SelectSexListener {
        void sex(String sex);
    }


    private Context context;


    /**
     * May stay null, in which case a click only dismisses the dialog.
     */
    private SelectSexListener listener;

    public SelectSexDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.select_sex_layout);
        setViewLocation();
        View tv_man = findViewById(R.id.tv_man);
        View tv_woman = findViewById(R.id.tv_woman);
        View tv_cancle = findViewById(R.id.tv_cancle);

        tv_man.setOnClickListener(this);
        tv_woman.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }





    /**
     * 设置dialog显示在屏幕下方
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        int height = dm.heightPixels;

        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

        p.x = 0; // 新位置X坐标
        // The y offset is the full display height in pixels, e.g. 2340 on a 1080x2340 screen.
        p.y = height; // 新位置Y坐标
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        onWindowAttributesChanged(p);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_man) {
            if (listener != null) {
                listener.sex("男");
            }

        } else if (viewId == R.id.tv_woman) {
            if (listener != null) {
                listener.sex("女");
            }

        }
        // Shared by all three rows, so both a choice and a cancel close the dialog.
        dismiss();
    }

    public void setListener(SelectSexListener listener) {
        this.listener = listener;
    }

}
