/*
 * Shows the weather for one city: current conditions, an hourly row, a grid of index tiles and a
 * 15-day line chart. The city comes either from an AreaBean posted on RxBus to onGetLocation or
 * from the area picker behind the area label. Both paths store a name without its last character
 * in `city` and call refreshData, which starts two independent requests. The hourly response fills
 * the views directly on the observer callback. The 15-day response is converted to chart models on
 * a background executor, and the result is handed back to the main-thread executor.
 * Pull-to-refresh and the error view refetch with the stored city, or rerun the permission check
 * and location service while no city is known yet.
 */
package com.fenvolix.calendar.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.santalu.emptyview.EmptyView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.adapter.WeatherZhiShuAdapter;
import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.model.AreaBean;
import com.fenvolix.calendar.model.FifteenWeatherBean;
import com.fenvolix.calendar.model.WeatherBean;
import com.fenvolix.calendar.model.ZhiShuIconBean;
import com.fenvolix.calendar.service.GetLocationService;
import com.fenvolix.calendar.shijie.common.base.thread.DefaultExecutorSupplier;
import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;
import com.fenvolix.calendar.utils.BottomSheetDialogHelper;
import com.fenvolix.calendar.utils.CustomDataHelper;
import com.fenvolix.calendar.utils.GsonUtil;
import com.fenvolix.calendar.utils.TimeUtils;
import com.fenvolix.calendar.utils.Utils;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.shijie.listener.PermissionCheckListener;
import com.fenvolix.common.base.shijie.listener.PermissionListener;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxBusUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.MyTextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzweatherview.AirLevel;
import me.zhouzhuo.zzweatherview.WeatherItemView;
import me.zhouzhuo.zzweatherview.WeatherModel;
import me.zhouzhuo.zzweatherview.ZzWeatherView;

public class WeatherFragment extends BaseFragment {

    @BindView(R.id.tv_select_area)
    MyTextView mTvSelectArea;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.tv_24hour)
    TextView tv_24hour;
    @BindView(R.id.ll_weather)
    LinearLayout mLlWeather;
    @BindView(R.id.tv_15day)
    TextView tv_15day;
    @BindView(R.id.weather_view)
    ZzWeatherView mWeatherView;
    @BindView(R.id.tv_current_temp)
    TextView mTvCurrentTemp;
    @BindView(R.id.tv_wea)
    TextView mTvWeather;
    @BindView(R.id.iv_weather)
    ImageView mIvWeather;
    @BindView(R.id.tv_humidity)
    TextView mTvHumidity;
    @BindView(R.id.air_tip)
    TextView mTvAirTip;
    @BindView(R.id.rv_zhishu)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * City name sent to both weather requests, with its last character removed. It is null until a
     * location or a pick arrives, and it is "" when the AreaBean carried no city; the retry
     * handlers treat both cases as "no city yet".
     */
    private String city;
    /**
     * Last AreaBean received from the bus; only its area and city are read.
     */
    private AreaBean mMapAreaBean;

    /**
     * Registers this fragment on RxBus each time the layout id is requested, so onGetLocation can
     * receive AreaBean events. The matching unregister is in onDestroy.
     */
    @Override
    protected int getViewId() {
        RxBusUtil.register(this);
        return R.layout.fragment_weather;
    }

    /**
     * Bus subscriber for location results. The city loses its last character, e.g. "杭州市" becomes
     * "杭州"; a null or empty city becomes "". The local `city` shadows the field until it is copied
     * into it just before the fetch.
     */
    @Subscribe
    public void onGetLocation(AreaBean bean) {
        mMapAreaBean = bean;
        mTvSelectArea.setText(mMapAreaBean.getArea());
        String city = mMapAreaBean.getCity();
        if (city != null && city.length() > 0) {
            city = city.substring(0, city.length() - 1);
        }else {
            city = "";
        }
        LogUtil.d("city:" + city);
        this.city = city;

        refreshData(city);
    }

    /**
     * Unregisters from the bus and stops the location service that initPermissions may have
     * started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
        context.stopService(new Intent(context,GetLocationService.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isFirst && isVisible){

        }
    }

    /**
     * Fires both requests without waiting for either. The global loading indicator is shown only
     * by getWeatherData and dismissed only by the 15-day callbacks, and both requests call
     * finishRefresh.
     */
    private void refreshData(String city){
        getWeatherData(city);
        getFifteenWeatherData(city);
    }

    /**
     * Only the permission check runs at init; `city` stays unset until onGetLocation or the picker
     * fills it.
     */
    @Override
    protected void init(View view) {
        /*
        * 权限检测
        * */
        initPermissions();

    }

    /**
     * The error view and pull-to-refresh share one rule: with no city, redo the permission check,
     * which starts the location service again; otherwise refetch for the stored city.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The error view switches back to content before retrying, so a later failure can show the
        // error state again.
        emptyView.error().setOnClickListener(view -> {
            emptyView.showContent();
            if(TextUtils.isEmpty(city)){
                /*
                 * 权限检测
                 * */
                initPermissions();
            } else {
                refreshData(city);
            }
        });
        refreshLayout.setOnRefreshListener(layout ->{
            if(TextUtils.isEmpty(city)){
                /*
                 * 权限检测
                 * */
                initPermissions();
            } else {
                refreshData(city);
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        // Content views do not take touches while a refresh runs.
        refreshLayout.setDisableContentWhenRefresh(true);
    }

    /**
     * Handles clicks on the area label by opening the province/city/area picker.
     */
    @OnClick({R.id.tv_select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_area:
                // The lambda parameter `city` shadows the field until it is copied into it at the
                // end of the callback.
                BottomSheetDialogHelper.getAreaPicker(context,(province, city, area) -> {
                    // For the picked area "市辖区" the label shows the city name instead of the area
                    // name.
                    if(area.equals("市辖区")){
                        mTvSelectArea.setText(city);
                    }else {
                        mTvSelectArea.setText(area);
                    }

                    // The request city is taken from the first of province, city or area that
                    // contains 市, with its last character dropped; for example, the province "北京市"
                    // gives "北京". When none of them contains 市, the picked city name is used as
                    // is.
                    if(province.contains("市")){
                        city = province.substring(0,province.length()-1);
                    }else if(city.contains("市")){
                        city = city.substring(0,city.length()-1);
                    }else if(area.contains("市")){
                        city = area.substring(0,area.length()-1);
                    }
                    LogUtil.d("当前选择："+city);
                    this.city = city;
                    refreshData(city);
                }).show();
                break;
        }
    }


    /**
     * Runs on the main thread after the 15-day models are built. It hands the list to the chart
     * before setting its style, colors and click listener.
     */
    private void initLineWeather(List<WeatherModel> lists){
        tv_15day.setVisibility(View.VISIBLE);
        mWeatherView.setList(lists);
        mWeatherView.setLineWidth(6f);
        // An exception from setColumnNumber is only printed, so the rest of the chart setup still
        // runs.
        try {
            mWeatherView.setColumnNumber(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWeatherView.setLineType(1);
        // Day line in orange, night line in blue.
        mWeatherView.setDayAndNightLineColor(Color.parseColor("#f78832"), Color.parseColor("#5699ef"));
        mWeatherView.setOnWeatherItemClickListener(new ZzWeatherView.OnWeatherItemClickListener() {
            @Override
            public void onItemClick(WeatherItemView weatherItemView, int position, WeatherModel weatherModel) {
                LogUtil.d("点击");
            }
        });
        // The Handler is bound to the looper of the calling thread, the main thread here; it sets
        // the same line type again one second later.
        new Handler().postDelayed(() -> {
            mWeatherView.setLineType(1);
        }, 1000);
    }

    /*
    * 权限检测
    * */
    private void initPermissions() {
        FragmentActivity activity = getActivity();
        if (activity instanceof PermissionCheckListener) {
            ((PermissionCheckListener) activity).startPermissionCheck(new PermissionListener() {
                @Override
                public void execute() {
                    context.startService(new Intent(context,GetLocationService.class));
                }

                @Override
                public void showDenied() {
                    ToastUtil.showShortToast("请授予相应的权限，否则无法使用");
                    context.startService(new Intent(context,GetLocationService.class));
                }

                @Override
                public void showNeverAsk() {
                    ToastUtil.showShortToast("请授予相应的权限，否则无法使用");
                    context.startService(new Intent(context,GetLocationService.class));
                }
            }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
        }
    }

    /**
     * Requests the 15-day forecast for `city`. Parsing happens in onNext, and the exception
     * handler around it covers only parsing and the submission of the background task. Because the
     * models are built asynchronously, onComplete can switch to content before the chart has its
     * data.
     */
    private void getFifteenWeatherData(String city){
        ApiUtil.getApi().getFifteenDaysWeatherData(Utils.getFifteenWeather(city))
                .compose(RxUtil.observerToMain(lifeSubject))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String json) {
                        LogUtil.d("15天气："+json);
                        try {
                            // A null result from parsing skips the chart update entirely.
                            FifteenWeatherBean fifteenWeatherBean = GsonUtil.parseJsonToBean(json, FifteenWeatherBean.class);
                            if(fifteenWeatherBean != null){
                                DefaultExecutorSupplier.getInstance()
                                        .forBackgroundTasks()
                                        .execute(() -> {
                                            List<FifteenWeatherBean.DataBean> lists = fifteenWeatherBean.getData();
                                            /*
                                            * 只取15天的数据
                                            * */
                                            List<FifteenWeatherBean.DataBean> dates = new ArrayList<>();
                                            // At most the first 15 rows are copied; with fewer,
                                            // the chart gets the days there are.
                                            for (int i = 0; i < lists.size() && i < 15; i++) {
                                                dates.add(lists.get(i));
                                            }
                                            List<WeatherModel> models = new ArrayList<>();
                                            for (FifteenWeatherBean.DataBean bean : dates) {
                                                WeatherModel weatherModel = new WeatherModel();
                                                // Drops the first five characters of a yyyy-MM-dd
                                                // date (year and dash) and turns the remaining dash
                                                // into a slash, giving MM/dd.
                                                weatherModel.setDate(bean.getDate().substring(5).replace("-","/"));
                                                weatherModel.setWeek(TimeUtils.getDayWeek(bean.getDate()));
                                                weatherModel.setDayWeather(bean.getWea_day());
                                                // Temperatures are parsed as integers. A day whose
                                                // temperature is missing or not a number is left out
                                                // of the chart (the catch around the background task
                                                // does not apply here).
                                                try {
                                                    weatherModel.setDayTemp(Integer.parseInt(bean.getTem1()));
                                                    weatherModel.setNightTemp(Integer.parseInt(bean.getTem2()));
                                                } catch (NumberFormatException e) {
                                                    continue;
                                                }
                                                weatherModel.setNightWeather(bean.getWea_night());
                                                // An empty or null wind text leaves both wind fields
                                                // unset.
                                                String win = bean.getWin();
                                                if(!StringUtils.isEmpty(win)){
                                                    // Splits the wind text at the first 风. For example,
                                                    // "东南风3级" becomes orientation "东南风" and level "3级".
                                                    // Text without 风 has no orientation and is all level.
                                                    int ind = win.indexOf("风");
                                                    weatherModel.setWindOrientation(win.substring(0,ind+1));
                                                    weatherModel.setWindLevel(win.substring(ind+1));
                                                }
                                                // A missing air level counts as 优, and any label not
                                                // matched below also falls back to EXCELLENT.
                                                String air_level = bean.getAir_level();
                                                if(TextUtils.isEmpty(air_level)){
                                                    air_level = "优";
                                                }
                                                if("优".equals(air_level)){
                                                    weatherModel.setAirLevel(AirLevel.EXCELLENT);
                                                }else if("良".equals(air_level)){
                                                    weatherModel.setAirLevel(AirLevel.GOOD);
                                                }else if("轻度".equals(air_level)){
                                                    weatherModel.setAirLevel(AirLevel.LIGHT);
                                                }else if("中度".equals(air_level)){
                                                    weatherModel.setAirLevel(AirLevel.MIDDLE);
                                                }else if("重度".equals(air_level)){
                                                    weatherModel.setAirLevel(AirLevel.HIGH);
                                                }else if("严重".equals(air_level)){
                                                    weatherModel.setAirLevel(AirLevel.POISONOUS);
                                                }else {
                                                    weatherModel.setAirLevel(AirLevel.EXCELLENT);
                                                }
                                                // Null weather text becomes "" before the icon
                                                // lookup, so CustomDataHelper always receives a
                                                // string.
                                                String wea_day = bean.getWea_day();
                                                if(wea_day == null){
                                                    wea_day = "";
                                                }
                                                String wea_night = bean.getWea_night();
                                                if(wea_night == null){
                                                    wea_night = "";
                                                }
                                                weatherModel.setDayPic(CustomDataHelper.getWeatherIcon(wea_day));
                                                weatherModel.setNightPic(CustomDataHelper.getWeatherIcon(wea_night));
                                                models.add(weatherModel);
                                            }
                                            // The finished list goes back to the main-thread
                                            // executor because initLineWeather touches views.
                                            DefaultExecutorSupplier.getInstance()
                                                    .forMainThreadTasks()
                                                    .execute(() -> {
                                                        initLineWeather(models);
                                                    });
                                        });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the shared loading indicator is dismissed here, together with
                        // the refresh header and the error view.
                        GlobalApp.getInstance().dissLoading();
                        refreshLayout.finishRefresh();
                        emptyView.showError();
                    }

                    @Override
                    public void onComplete() {
                        GlobalApp.getInstance().dissLoading();
                        refreshLayout.finishRefresh();
                        emptyView.showContent();
                    }
                });
    }

    /**
     * Requests the current and hourly weather for `city` and shows the global loading indicator
     * first. On success it fills the hourly row, the index grid, the current block taken from the
     * first hour, the humidity and the air tip. On error it shows a toast and the error view.
     */
    private void getWeatherData(String city) {
        GlobalApp.getInstance().showLoading();
        ApiUtil.getApi()
                .getWeatherData(Utils.getWeather(city))
                .compose(RxUtil.observerToMain(lifeSubject))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String json) {
                        LogUtil.d("天气："+json);
                        try {
                            WeatherBean bean = GsonUtil.parseJsonToBean(json, WeatherBean.class);
                            if(bean != null) {
                                List<WeatherBean.HoursBean> lists = bean.getHours();
                                //24小时天气
                                initWeather(lists);
                                //指数数据
                                List<ZhiShuIconBean> list = CustomDataHelper.getzhishuList(bean.getZhishu());
                                initZhiShu(list);
                                //当前天气
                                if (lists != null && !lists.isEmpty()) {
                                    // The first hourly entry stands for the current weather.
                                    WeatherBean.HoursBean hoursBean = lists.get(0);
                                    mTvCurrentTemp.setText(Utils.StringFormat(hoursBean.getTem()) + "°");
                                    mTvWeather.setText(Utils.StringFormat(hoursBean.getWea()));
                                    mIvWeather.setImageResource(CustomDataHelper.getWeatherIcon(hoursBean.getWea()));
                                } else {
                                    // No hours: the current weather is cleared, not left from the last fetch.
                                    mTvCurrentTemp.setText("");
                                    mTvWeather.setText("");
                                    mIvWeather.setImageDrawable(null);
                                }
                                // Humidity is shown after the fixed 湿度 label, as it arrives from
                                // the response.
                                mTvHumidity.setText("湿度" + bean.getHumidity());
                                mTvAirTip.setText(bean.getAir_tips());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("获取天气信息失败");
                        emptyView.showError();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        emptyView.showContent();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Builds a new 4-column grid manager and adapter on every fetch, so the old tiles are replaced
     * rather than merged. Nested scrolling is off so the grid scrolls with the surrounding layout.
     */
    private void initZhiShu(List<ZhiShuIconBean> lists) {
        mRv.setLayoutManager(new GridLayoutManager(context, 4));
        mRv.setNestedScrollingEnabled(false);
        WeatherZhiShuAdapter adapter = new WeatherZhiShuAdapter(lists);
        mRv.setAdapter(adapter);
    }

    /**
     * Shows the 24-hour header even when the list is empty or null. The row is emptied first so
     * repeated refreshes do not stack hour views, and the first entry uses the current-hour
     * layout.
     */
    private void initWeather(List<WeatherBean.HoursBean> list) {
        tv_24hour.setVisibility(View.VISIBLE);
        mLlWeather.removeAllViews();

        if (list == null || list.size() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            WeatherBean.HoursBean hoursBean = list.get(i);
            if (i == 0) {
                mLlWeather.addView(getCurrentHourWeatherView(hoursBean));
            } else {
                mLlWeather.addView(getWeatherView(hoursBean));
            }
        }

    }

    /**
     * Inflates one hour cell against mLlWeather without attaching it, so it gets that parent's
     * layout params and the caller adds it. The temperature gets a ℃ suffix, and the icon is set
     * as the background.
     */
    private View getWeatherView(WeatherBean.HoursBean hoursBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_hour, mLlWeather, false);

        TextView tvHour = view.findViewById(R.id.tv_hour);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTemp = view.findViewById(R.id.tv_temp);


        tvHour.setText(hoursBean.getHours());
        ivImg.setBackgroundResource(CustomDataHelper.getWeatherIcon(hoursBean.getWea()));
        tvTemp.setText(hoursBean.getTem() + "℃");

        return view;
    }

    /**
     * Same as getWeatherView but inflates the current-hour layout.
     */
    private View getCurrentHourWeatherView(WeatherBean.HoursBean hoursBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_hour_curr, mLlWeather, false);

        TextView tvHour = view.findViewById(R.id.tv_hour);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTemp = view.findViewById(R.id.tv_temp);


        tvHour.setText(hoursBean.getHours());
        ivImg.setBackgroundResource(CustomDataHelper.getWeatherIcon(hoursBean.getWea()));
        tvTemp.setText(hoursBean.getTem() + "℃");

        return view;

    }
}
