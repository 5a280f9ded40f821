/*
 * Shows the first-launch agreement prompt as a DialogFragment whose view is built wholly in code:
 * a title, the agreement text and a row of two buttons of equal width. Agreeing dismisses the
 * dialog and then calls the listener set through setOnItemClickListener. Disagreeing dismisses it
 * and finishes the host Activity. The listener is kept only in a field, so it has to be set on the
 * instance before that instance is shown.
 */
package com.fenvolix.calendar.shijie.common.base.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 首次启动的用户协议弹窗：同意后回调 onAgree 并关闭；不同意则关闭当前页面。不能点外面或返回键取消。
 */
public class FirstLoadDialog extends DialogFragment {

    public interface OnItemClickListener {
        void onAgree();
    }

    private OnItemClickListener mListener;

    public static FirstLoadDialog getInstance() {
        return new FirstLoadDialog();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set through the fragment so that the back key and outside taps cannot close the prompt;
        // only the two buttons close it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // One value converted from dp serves as both the root padding and the vertical margins of
        // the text.
        int padding = dp(20);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(requireContext());
        title.setText("用户协议与隐私政策");
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(requireContext());
        content.setText("欢迎使用本应用！我们会按照用户协议和隐私政策使用你的信息：定位只用于显示当地天气，"
                + "日程只用于提醒你。请阅读并同意后开始使用。");
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = padding;
        contentParams.bottomMargin = padding;
        root.addView(content, contentParams);

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView disagree = button("不同意", "#999999");
        disagree.setOnClickListener(v -> {
            // Read before dismiss and checked for null, since the fragment may no longer be
            // attached to an Activity.
            FragmentActivity activity = getActivity();
            dismiss();
            if (activity != null) {
                // Finishing the host closes the page the prompt was shown on, which is how a
                // refusal is handled.
                activity.finish();
            }
        });
        // Width 0 with weight 1 splits the row evenly between the two buttons, each 44 dp high.
        buttons.addView(disagree, new LinearLayout.LayoutParams(0, dp(44), 1));

        TextView agree = button("同意", "#C18141");
        agree.setOnClickListener(v -> {
            // Dismiss comes first, and the listener is optional; with none set, agreeing only
            // closes the dialog.
            dismiss();
            if (mListener != null) {
                mListener.onAgree();
            }
        });
        buttons.addView(agree, new LinearLayout.LayoutParams(0, dp(44), 1));
        return root;
    }

    private TextView button(String text, String color) {
        TextView button = new TextView(requireContext());
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private int dp(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 20 dp at density 2.625 is
        // 52.5, plus 0.5 gives 53.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
