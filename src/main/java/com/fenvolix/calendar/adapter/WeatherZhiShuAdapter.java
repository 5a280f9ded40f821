/*
 * Fills each weather-index cell with its icon, label and category text. getIcon must return a
 * drawable resource id, because it is passed to setBackgroundResource.
 */
package com.fenvolix.calendar.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.model.ZhiShuIconBean;

import java.util.List;

public class WeatherZhiShuAdapter extends BaseQuickAdapter<ZhiShuIconBean, BaseViewHolder> {

    public WeatherZhiShuAdapter(List<ZhiShuIconBean> data) {
        super(R.layout.item_weather_zhishu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhiShuIconBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ivIcon.setBackgroundResource(item.getIcon());
        helper.setText(R.id.tv_name, item.getLabelName());
        helper.setText(R.id.tv_cat, item.getCatName());
    }
}
