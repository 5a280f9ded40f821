/*
 * Builds a plain platform Dialog with a title line above a single full-width button, assembled in
 * code by the nested Builder. The Builder only stores values until create() is called. create()
 * then builds the views, wires the button and applies the cancel settings, so each create call
 * yields a new dialog from the values set up to that point.
 */
package com.fenvolix.calendar.shijie.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 简单提示弹窗：一行标题 + 一个按钮，用 Builder 创建
 */
public class HBBaseDialog extends Dialog {

    private HBBaseDialog(Context context) {
        super(context);
        // Removes the window title bar before any content is set, because requestWindowFeature has
        // to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to true, so the back key and outside taps dismiss the dialog unless
         * setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private String title;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 按钮点击时回调 listener(dialog, DialogInterface.BUTTON_POSITIVE)，是否关闭由 listener 决定
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public HBBaseDialog create() {
            final HBBaseDialog dialog = new HBBaseDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            // Pixel sizes are dp times density, truncated: 20 dp at density 2.625 gives 52.5,
            // which is stored as 52.
            int padding = (int) (20 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // Keeps the dialog at least 260 dp wide even when the title is short.
            root.setMinimumWidth((int) (260 * density));

            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(16);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(padding, padding, padding, padding);
            root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tvPositive = new TextView(context);
            // A null positiveText leaves the button blank but still clickable.
            tvPositive.setText(positiveText);
            tvPositive.setTextSize(16);
            tvPositive.setTextColor(Color.parseColor("#C18141"));
            tvPositive.setGravity(Gravity.CENTER);
            // Without a listener the button just dismisses; with one, the dialog stays open unless
            // the listener dismisses it.
            tvPositive.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            root.addView(tvPositive, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (48 * density)));

            dialog.setContentView(root);
            // Back-key cancel and outside-touch cancel both follow the same flag.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
