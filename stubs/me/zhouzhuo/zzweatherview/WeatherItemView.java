/** Stand-in for the ZzWeatherView library's WeatherItemView: one day column of the weather chart (replacement written from this app's callers). */
package me.zhouzhuo.zzweatherview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 从上到下：星期、日期、白天天气和图标、温度折线的空白区（线由 ZzWeatherView 画）、
 * 夜间图标和天气、风向、风力、空气质量。
 */
public class WeatherItemView extends LinearLayout {

    private final float mDensity;
    private TextView mTvWeek;
    private TextView mTvDate;
    private TextView mTvDayWeather;
    private ImageView mIvDay;
    private View mChartSpace;
    private ImageView mIvNight;
    private TextView mTvNightWeather;
    private TextView mTvWindOrientation;
    private TextView mTvWindLevel;
    private TextView mTvAirLevel;

    public WeatherItemView(Context context) {
        this(context, null);
    }

    public WeatherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(8);
        setPadding(0, pad, 0, pad);
        mTvWeek = addText(14, 0xFF333333);
        mTvDate = addText(12, 0xFF999999);
        mTvDayWeather = addText(13, 0xFF333333);
        mIvDay = addIcon();
        mChartSpace = new View(context);
        addView(mChartSpace, new LayoutParams(LayoutParams.MATCH_PARENT, dp(150)));
        mIvNight = addIcon();
        mTvNightWeather = addText(13, 0xFF333333);
        mTvWindOrientation = addText(12, 0xFF666666);
        mTvWindLevel = addText(12, 0xFF666666);
        mTvAirLevel = addText(11, 0xFFFFFFFF);
        mTvAirLevel.setPadding(dp(6), dp(1), dp(6), dp(1));
        ((LayoutParams) mTvAirLevel.getLayoutParams()).topMargin = dp(4);
    }

    /**
     * 把一天的数据填到这一列
     */
    void setWeatherModel(WeatherModel model) {
        mTvWeek.setText(model.getWeek());
        mTvDate.setText(model.getDate());
        mTvDayWeather.setText(model.getDayWeather());
        mTvNightWeather.setText(model.getNightWeather());
        mTvWindOrientation.setText(model.getWindOrientation());
        mTvWindLevel.setText(model.getWindLevel());
        setIcon(mIvDay, model.getDayPic());
        setIcon(mIvNight, model.getNightPic());
        AirLevel airLevel = model.getAirLevel();
        if (airLevel == null) {
            mTvAirLevel.setVisibility(INVISIBLE);
        } else {
            mTvAirLevel.setVisibility(VISIBLE);
            mTvAirLevel.setText(airLevel.getText());
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(airLevel.getColor());
            bg.setCornerRadius(dp(8));
            mTvAirLevel.setBackground(bg);
        }
    }

    /**
     * 温度折线区在本列里的上边
     */
    int getChartTop() {
        return mChartSpace.getTop();
    }

    int getChartHeight() {
        return mChartSpace.getHeight();
    }

    private void setIcon(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        } else {
            view.setImageDrawable(null);
        }
    }

    private TextView addText(int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setMaxLines(1);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(2);
        addView(tv, lp);
        return tv;
    }

    private ImageView addIcon() {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams lp = new LayoutParams(dp(26), dp(26));
        lp.topMargin = dp(4);
        lp.bottomMargin = dp(4);
        addView(iv, lp);
        return iv;
    }

    private int dp(float value) {
        return (int) (value * mDensity + 0.5f);
    }
}
