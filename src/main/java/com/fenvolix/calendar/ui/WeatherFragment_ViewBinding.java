/*
 * Connects WeatherFragment's annotated fields to views in an inflated tree and routes clicks on
 * the area label to onViewClicked. Each lookup uses Butter Knife's required-view helpers, which
 * throw when an id is missing or the view has the wrong type. unbind nulls every field and removes
 * the click listener, and it may run only once.
 */
package com.fenvolix.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.santalu.emptyview.EmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.fenvolix.calendar.R;
import com.fenvolix.common.widget.MyTextView;

import me.zhouzhuo.zzweatherview.ZzWeatherView;

public class WeatherFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private WeatherFragment target;

    /**
     * Held only so unbind can detach the click listener from the area label.
     */
    private View selectAreaView;

    public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that appear in the helper's error
        // message if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'mTvSelectArea' and method 'onViewClicked'");
        target.mTvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'mTvSelectArea'", MyTextView.class);
        selectAreaView = view;
        // The debouncing listener ignores a click that arrives while the previous one is still
        // being handled, then forwards the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.tv_24hour = Utils.findRequiredViewAsType(source, R.id.tv_24hour, "field 'tv_24hour'", TextView.class);
        target.mLlWeather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'mLlWeather'", LinearLayout.class);
        target.tv_15day = Utils.findRequiredViewAsType(source, R.id.tv_15day, "field 'tv_15day'", TextView.class);
        target.mWeatherView = Utils.findRequiredViewAsType(source, R.id.weather_view, "field 'mWeatherView'", ZzWeatherView.class);
        target.mTvCurrentTemp = Utils.findRequiredViewAsType(source, R.id.tv_current_temp, "field 'mTvCurrentTemp'", TextView.class);
        target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_wea, "field 'mTvWeather'", TextView.class);
        target.mIvWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'mIvWeather'", ImageView.class);
        target.mTvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'mTvHumidity'", TextView.class);
        target.mTvAirTip = Utils.findRequiredViewAsType(source, R.id.air_tip, "field 'mTvAirTip'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_zhishu, "field 'mRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        WeatherFragment target = this.target;
        // A second call fails fast instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSelectArea = null;
        target.emptyView = null;
        target.tv_24hour = null;
        target.mLlWeather = null;
        target.tv_15day = null;
        target.mWeatherView = null;
        target.mTvCurrentTemp = null;
        target.mTvWeather = null;
        target.mIvWeather = null;
        target.mTvHumidity = null;
        target.mTvAirTip = null;
        target.mRv = null;
        target.refreshLayout = null;

        // Removing the listener drops its reference to the fragment held by the view.
        selectAreaView.setOnClickListener(null);
        selectAreaView = null;

    }
}
