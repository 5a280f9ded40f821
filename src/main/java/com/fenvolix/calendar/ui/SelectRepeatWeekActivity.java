/*
 * Lets the user tick weekdays in a list and returns the choice over the RxBus. Tapping a row flips
 * its checked flag. Confirm reads the adapter's combined selection; when that is empty it shows a
 * toast and stays open, and otherwise it posts the selection in a ResultEvent and finishes.
 */
package com.fenvolix.calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.calendar.R;
import com.fenvolix.calendar.adapter.SelectWeekAdapter;
import com.fenvolix.calendar.event.ResultEvent;
import com.fenvolix.calendar.model.SelectWeekName;
import com.fenvolix.calendar.utils.CustomDataHelper;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxBusUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectRepeatWeekActivity extends BackActivity {
    @BindView(R.id.rv)
    RecyclerView mRv;
    private List<SelectWeekName> mList = new ArrayList<>();
    private SelectWeekAdapter mAdapter;
    public static void startMe(Context context) {
        context.startActivity(new Intent(context, SelectRepeatWeekActivity.class));
    }
    @Override
    protected int getLayoutId() {
        // The flag is set here, before the layout id is returned to BackActivity.
        isImmersive = true;
        return R.layout.activity_select_repeat_week;
    }

    @Override
    protected void init() {
        super.init();
        // The adapter receives this same list, so toggling an item's flag changes the adapter's
        // data directly.
        mList = CustomDataHelper.getWeekDaysList();
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SelectWeekAdapter(mList);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectWeekName item = mAdapter.getItem(position);
            item.setChecked(!item.isChecked());
            // A full refresh redraws every row after a single toggle.
            mAdapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                String selectedWeek = mAdapter.getSelectedWeek();
                if (TextUtils.isEmpty(selectedWeek)) {
                    ToastUtil.showShortToast("请选择");
                    return;
                }
                LogUtil.d("selectedWeek:" + selectedWeek);
                // Posting comes before finish, so the event carries the selection to any
                // registered subscriber.
                RxBusUtil.postEvent(new ResultEvent(selectedWeek));
                finish();
                break;
        }
    }
}
