/*
 * Base fragment that binds ButterKnife views, reads an integer type from its arguments and offers
 * a loading dialog. Loading requests go to the host when it is a BaseActivity; otherwise the
 * fragment keeps its own Dialog and skips repeats of the last message. On view destruction it
 * clears the root view, nulls @Releasable fields by reflection and dismisses any loading dialog.
 */
package com.fenvolix.calendar.shijie.common.base.fragment;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvolix.calendar.R;
import com.fenvolix.calendar.global.App;
import com.fenvolix.calendar.shijie.common.base.BaseActivity;
import com.fenvolix.common.base.shijie.util.Releasable;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment {

    protected Application mApp;
    protected View mFragmentView;
    /**
     * Set to -1 when there are no arguments; with arguments but no "fragment_key" entry,
     * Bundle.getInt yields 0.
     */
    protected int mFragmentType;
    private Dialog mLoadingDialog;
    private Unbinder unbinder;
    /**
     * Last message shown by the fragment's own dialog; reset to null on dismiss so the next
     * request always shows.
     */
    private String mLastMsg = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = App.getApp();

        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                mFragmentType = arguments.getInt("fragment_key");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mFragmentType = -1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, mFragmentView);
        return mFragmentView;
    }

    protected void showLoadingDialog() {
        showLoadingDialog("");
    }

    public void showLoadingDialog(@StringRes int message) {
        showLoadingDialog(getString(message),true);
    }

    public void showLoadingDialog(String message) {
        showLoadingDialog(message,true);
    }

    public void showLoadingDialog(@StringRes int message, boolean cannelable) {
        showLoadingDialog(getString(message),cannelable);
    }

    protected void showLoadingDialog(String message, boolean cannelable) {
        if (getActivity() == null) return;
        // Delegation passes only the message, so the cancelable flag has no effect for a
        // BaseActivity host.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(message);
        } else {
            // Repeats are skipped: calling with "Loading" twice shows the dialog once, and after
            // dismissLoadingDialog resets mLastMsg the same text shows again.
            if (TextUtils.equals(message, mLastMsg)) return;
            dismissLoadingDialog();
            mLastMsg = message;
            // Dismissal drops the reference, so a new Dialog is built after each dismissal.
            if (mLoadingDialog == null) {
                mLoadingDialog = new Dialog(getActivity(), R.style.dialogTranslucentStyle);
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setContentView(R.layout.layout_dialog_loading);
            }
            TextView tvLoading = mLoadingDialog.findViewById(R.id.web_text_loading);
            if (TextUtils.isEmpty(message)) {
                tvLoading.setVisibility(View.GONE);
            } else {
                tvLoading.setVisibility(View.VISIBLE);
                tvLoading.setText(message);
            }
            // Applied on every call, overriding the false set at creation.
            mLoadingDialog.setCancelable(cannelable);
            mLoadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        } else {
            mLastMsg = null;
            // The reference is cleared only when the dialog is showing; a kept but hidden dialog
            // is reused by the next show.
            if (mLoadingDialog != null
                    && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        }
    }

    public View findViewById(@IdRes int id) {
        // Returns null before onCreateView and after onDestroyView nulls mFragmentView.
        if (mFragmentView == null) return null;
        return mFragmentView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        mFragmentView=null;
        try {
            releaseViews();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        dismissLoadingDialog();
        super.onDestroyView();
    }

    // nulls every @Releasable field declared in subclasses
    private void releaseViews() throws IllegalAccessException {
        // The walk starts at the runtime class and stops before BaseFragment, so fields of
        // BaseFragment and its supertypes are never touched.
        Class<?> aClass = getClass();
        while (BaseFragment.class != aClass) {
            Field[] declaredFields = aClass.getDeclaredFields();
            for (Field field : declaredFields) {
                if (field.isAnnotationPresent(Releasable.class)) {
                    // For fields that were not accessible, accessibility is set back to false
                    // after the write.
                    if (field.isAccessible()) {
                        field.set(this, null);
                    } else {
                        field.setAccessible(true);
                        field.set(this, null);
                        field.setAccessible(false);
                    }
                }
            }
            aClass = aClass.getSuperclass();
        }
    }

    public void handleException(Exception e) {
        // Exceptions are dropped when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).handleException(e);
        }
    }
}
