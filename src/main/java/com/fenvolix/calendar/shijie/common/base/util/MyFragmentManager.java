/*
 * Switches which fragment is visible in the activity's content area and remembers the last one
 * passed in. A fragment is added on its first switch and only shown on later switches, while the
 * previous current fragment is hidden rather than removed. Nothing is committed here; the caller
 * must commit the returned transaction.
 */
package com.fenvolix.calendar.shijie.common.base.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 在 Activity 的内容区（android.R.id.content）里切换 Fragment：新的添加一次，之后只显示，之前的隐藏
 */
public class MyFragmentManager {

    private final FragmentManager mFragmentManager;
    private Fragment mCurrentFragment;

    public MyFragmentManager(FragmentActivity activity) {
        mFragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * @return 未提交的事务，由调用方 commit
     */
    public FragmentTransaction switchFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Switching to the fragment that is already current hides nothing and just shows it again.
        if (mCurrentFragment != null && mCurrentFragment != fragment) {
            transaction.hide(mCurrentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(android.R.id.content, fragment);
        }
        // The current fragment is updated as soon as the transaction is built, even if the caller
        // never commits it.
        mCurrentFragment = fragment;
        return transaction;
    }
}
