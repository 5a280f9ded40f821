/*
 * Shows one settings row. It is a RelativeLayout that inflates common_view_setting into itself
 * when built, keeps its title, tip, status and arrow views, and fills them from a
 * SettingDatasModel through setData.
 */
package com.fenvolix.calendar.shijie.common.base.views.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.calendar.R;

public class CommonSettingView extends RelativeLayout {

    private TextView tvTitle;
    private TextView tvTip;
    private TextView tvStatus;
    private ImageView arrow;

    public CommonSettingView(Context context) {
        this(context, null);
    }

    public CommonSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor chains to the three-argument one, which calls this. It must run before
     * setData, because setData writes into the four views looked up here.
     */
    public void init() {
        inflate(getContext(), R.layout.common_view_setting, this);
        tvTitle = findViewById(R.id.title);
        tvTip = findViewById(R.id.tip);
        tvStatus = findViewById(R.id.status);
        arrow = findViewById(R.id.arrow);
    }

    public void setData(SettingDatasModel model) {
        tvTitle.setText(model.title);
        tvTip.setText(model.tip);
        // INVISIBLE rather than GONE, so a hidden arrow still keeps its layout space in the row.
        if (model.hide_arrow)
            arrow.setVisibility(INVISIBLE);
        else
            arrow.setVisibility(VISIBLE);
        tvStatus.setText(model.right_title);
    }
}
