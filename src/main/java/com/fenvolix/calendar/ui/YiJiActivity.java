/*
 * Lists 宜 and 忌 things in grouped rows and opens the matching-day list for the tapped thing. mType
 * follows the radio group and is read when an item is tapped, so changing the radio button affects
 * only later taps. The list is fetched once from CustomDataHelper, and the adapter and the tap
 * handler share that same list, so row and position index into it directly.
 */
package com.fenvolix.calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenvolix.calendar.R;
import com.fenvolix.calendar.adapter.YiJiAdapter;
import com.fenvolix.calendar.model.YiJiBean;
import com.fenvolix.calendar.utils.CustomDataHelper;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.widget.MyActionBar;

import java.util.List;

/**
 * 宜忌查询: choose 宜 or 忌 and a thing; the matching days open in AuspiciousDayDetailActivity.
 */
public class YiJiActivity extends BackActivity {

    @BindView(R.id.tv_title)
    MyActionBar myActionBar;
    @BindView(R.id.rg_yi_ji)
    RadioGroup mRgYiJi;
    @BindView(R.id.rv)
    RecyclerView mRv;
    // 1 宜, 2 忌
    private int mType = 1;
    private List<YiJiBean> mList;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, YiJiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        isImmersive = true;
        return R.layout.activity_yi_ji;
    }

    @Override
    protected void init() {
        super.init();
        myActionBar.setTitleStr("宜忌查询");
        // Any checked id other than rb_ji, including -1 when the selection is cleared, maps to 宜.
        mRgYiJi.setOnCheckedChangeListener((group, checkedId) -> mType = checkedId == R.id.rb_ji ? 2 : 1);
        mList = CustomDataHelper.getYiJiList();
        YiJiAdapter adapter = new YiJiAdapter(context, mList);
        // The adapter reports the group's row and the thing's place in that group.
        adapter.setOnSelectYiJiListener((row, position) -> {
            // row picks the group in mList and position picks the thing inside that group's
            // content list.
            String name = mList.get(row).getContent().get(position);
            // The thing's name is passed for both text arguments, together with the current 宜/忌
            // type.
            AuspiciousDayDetailActivity.startMe(context, mType, name, name);
        });
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter);
    }
}
