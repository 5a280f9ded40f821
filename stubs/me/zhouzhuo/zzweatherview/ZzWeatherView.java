/** Stand-in for the ZzWeatherView library's ZzWeatherView: a horizontally scrolling chart, one column per day with the day and night temperature lines (replacement written from this app's callers). */
package me.zhouzhuo.zzweatherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 里面是一行 WeatherItemView，每列宽 = 本View宽 / 列数；白天、夜间两条温度线画在各列中间的空白区上，
 * 白天温度写在点上面，夜间温度写在点下面。
 */
public class ZzWeatherView extends HorizontalScrollView {

    public interface OnWeatherItemClickListener {
        void onItemClick(WeatherItemView itemView, int position, WeatherModel weatherModel);
    }

    private final float mDensity;
    private final LinearLayout mRow;
    private List<WeatherModel> mList = new ArrayList<>();
    private int mColumnNumber = 5;
    //1 曲线，其它值折线
    private int mLineType = 1;
    private int mDayLineColor = 0xFFF78832;
    private int mNightLineColor = 0xFF5699EF;
    private OnWeatherItemClickListener mOnWeatherItemClickListener;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZzWeatherView(Context context) {
        this(context, null);
    }

    public ZzWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mDotPaint.setStyle(Paint.Style.FILL);
        mTempPaint.setTextAlign(Paint.Align.CENTER);
        mTempPaint.setTextSize(12 * mDensity);
        mTempPaint.setColor(0xFF333333);
    }

    /**
     * 换成这些天的数据，每天一列
     */
    public void setList(List<WeatherModel> list) {
        mList = list == null ? new ArrayList<WeatherModel>() : list;
        mRow.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            final int position = i;
            final WeatherModel model = mList.get(i);
            final WeatherItemView itemView = new WeatherItemView(getContext());
            itemView.setWeatherModel(model);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnWeatherItemClickListener != null) {
                        mOnWeatherItemClickListener.onItemClick(itemView, position, model);
                    }
                }
            });
            mRow.addView(itemView, new LinearLayout.LayoutParams(columnWidth(getWidth()),
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    /**
     * 温度线的粗细，像素
     */
    public void setLineWidth(float lineWidth) {
        mLinePaint.setStrokeWidth(lineWidth);
        invalidate();
    }

    /**
     * 一屏显示几列
     */
    public void setColumnNumber(int columnNumber) throws Exception {
        if (columnNumber < 1) {
            throw new Exception("column number must be at least 1: " + columnNumber);
        }
        mColumnNumber = columnNumber;
        requestLayout();
        invalidate();
    }

    /**
     * 1 画平滑曲线，其它值画折线
     */
    public void setLineType(int lineType) {
        mLineType = lineType;
        invalidate();
    }

    public void setDayAndNightLineColor(int dayColor, int nightColor) {
        mDayLineColor = dayColor;
        mNightLineColor = nightColor;
        invalidate();
    }

    public void setOnWeatherItemClickListener(OnWeatherItemClickListener listener) {
        mOnWeatherItemClickListener = listener;
    }

    private int columnWidth(int width) {
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return width / mColumnNumber;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int columnWidth = columnWidth(MeasureSpec.getSize(widthMeasureSpec));
        for (int i = 0; i < mRow.getChildCount(); i++) {
            mRow.getChildAt(i).getLayoutParams().width = columnWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = Math.min(mRow.getChildCount(), mList.size());
        if (count == 0) {
            return;
        }
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            WeatherModel model = mList.get(i);
            max = Math.max(max, Math.max(model.getDayTemp(), model.getNightTemp()));
            min = Math.min(min, Math.min(model.getDayTemp(), model.getNightTemp()));
        }
        float[] xs = new float[count];
        float[] dayYs = new float[count];
        float[] nightYs = new float[count];
        float labelSpace = 22 * mDensity;
        for (int i = 0; i < count; i++) {
            WeatherItemView item = (WeatherItemView) mRow.getChildAt(i);
            float top = mRow.getTop() + item.getTop() + item.getChartTop() + labelSpace;
            float bottom = mRow.getTop() + item.getTop() + item.getChartTop() + item.getChartHeight() - labelSpace;
            xs[i] = mRow.getLeft() + item.getLeft() + item.getWidth() / 2f;
            WeatherModel model = mList.get(i);
            dayYs[i] = tempY(model.getDayTemp(), max, min, top, bottom);
            nightYs[i] = tempY(model.getNightTemp(), max, min, top, bottom);
        }
        drawLine(canvas, xs, dayYs, mDayLineColor);
        drawLine(canvas, xs, nightYs, mNightLineColor);
        Paint.FontMetrics fm = mTempPaint.getFontMetrics();
        float dotRadius = Math.max(3 * mDensity, mLinePaint.getStrokeWidth());
        for (int i = 0; i < count; i++) {
            WeatherModel model = mList.get(i);
            mDotPaint.setColor(mDayLineColor);
            canvas.drawCircle(xs[i], dayYs[i], dotRadius, mDotPaint);
            mDotPaint.setColor(mNightLineColor);
            canvas.drawCircle(xs[i], nightYs[i], dotRadius, mDotPaint);
            canvas.drawText(model.getDayTemp() + "°", xs[i], dayYs[i] - dotRadius - fm.descent - 2 * mDensity, mTempPaint);
            canvas.drawText(model.getNightTemp() + "°", xs[i], nightYs[i] + dotRadius - fm.ascent + 2 * mDensity, mTempPaint);
        }
    }

    /**
     * 温度越高越靠上；所有温度相同时画在中间
     */
    private float tempY(int temp, int max, int min, float top, float bottom) {
        if (max == min) {
            return (top + bottom) / 2;
        }
        return top + (max - temp) * (bottom - top) / (max - min);
    }

    private void drawLine(Canvas canvas, float[] xs, float[] ys, int color) {
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            if (mLineType == 1) {
                float midX = (xs[i - 1] + xs[i]) / 2;
                path.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        mLinePaint.setColor(color);
        canvas.drawPath(path, mLinePaint);
    }
}
