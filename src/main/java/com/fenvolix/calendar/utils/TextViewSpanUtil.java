/*
 * Shows long text in a TextView either in full or cut to a line limit, ending in an ellipsis and a
 * colored expand label. toggleEllipsize picks the mode. When the view has no usable width yet, it
 * shows the raw text and posts one retry for after layout. ellipsize lays the text out with the
 * view's own paint and spacing, trims the last allowed line until the ellipsis and label fit, and
 * sets the spanned result.
 */
package com.fenvolix.calendar.utils;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 长文本的收起 / 展开显示
 */
public class TextViewSpanUtil {

    private static final String ELLIPSIS = "…";

    /**
     * 展开时显示全文；收起时最多 maxLines 行，超出的部分截掉，末尾接 "…" 和颜色为 colorResId 的 expandLabel。
     * 点击切换由调用方（TextView 的点击事件）再调用本方法完成。
     * TextView 还没有宽度时，等它布局好再截一次。
     */
    public static void toggleEllipsize(final Context context, final TextView textView, final int maxLines,
                                       final String text, final String expandLabel, final int colorResId,
                                       final boolean expanded) {
        if (expanded) {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setText(text);
            return;
        }
        textView.setMaxLines(maxLines);
        // Width minus horizontal padding is zero or less before the first layout pass, so no
        // StaticLayout can be built yet.
        if (availableWidth(textView) <= 0) {
            textView.setText(text);
            // The retry runs only once. It is skipped if the view still has no width, was expanded
            // in the meantime or was given other text.
            textView.post(() -> {
                // 期间文本被换掉（列表复用、已展开）就不再处理
                if (availableWidth(textView) > 0 && textView.getMaxLines() == maxLines
                        && text.equals(textView.getText().toString())) {
                    ellipsize(context, textView, maxLines, text, expandLabel, colorResId);
                }
            });
            return;
        }
        ellipsize(context, textView, maxLines, text, expandLabel, colorResId);
    }

    private static int availableWidth(TextView textView) {
        return textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
    }

    private static void ellipsize(Context context, TextView textView, int maxLines, String text,
                                  String expandLabel, int colorResId) {
        int width = availableWidth(textView);
        TextPaint paint = textView.getPaint();
        // Uses the same paint, width, spacing and font padding as the TextView, so these line
        // breaks match the ones it draws.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        if (layout.getLineCount() <= maxLines) {
            textView.setText(text);
            return;
        }
        // Earlier lines are kept whole. Only the range from lastLineStart to end, which is the
        // last allowed line, gets trimmed.
        int lastLineStart = layout.getLineStart(maxLines - 1);
        int end = layout.getLineEnd(maxLines - 1);
        String tail = ELLIPSIS + expandLabel;
        // 最后一行去掉换行，再从后往前截到放得下 "…" + expandLabel
        while (end > lastLineStart && (text.charAt(end - 1) == '\n'
                || paint.measureText(text, lastLineStart, end) + paint.measureText(tail) > width)) {
            // Removes one character per pass from the end of the last line until that line plus
            // "…" and the label fit within width, or the line is empty.
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text.substring(0, end));
        builder.append(ELLIPSIS);
        // The color span starts after the ellipsis, so only the label gets colorResId.
        int labelStart = builder.length();
        builder.append(expandLabel);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorResId)),
                labelStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
