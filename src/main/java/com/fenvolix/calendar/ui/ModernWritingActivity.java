/*
 * Shows the almanac explanation for one date, which a caller passes to startMe and getLayoutId
 * reads back from the intent extra. init sets up three vertical lists, each adapter built over an
 * empty list field, and then getDetailData requests the explanation for that date. When the
 * response arrives, the yi and ji lists replace their fields and adapters, and each list is hidden
 * together with its icon when it is null or empty. The remaining category lists are gathered into
 * titled ModernWritingMainBean sections for the main list. The BindView fields are the ones
 * ModernWritingActivity_ViewBinding assigns.
 */
package com.fenvolix.calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.adapter.ModernWritingMainAdapter;
import com.fenvolix.calendar.adapter.ModernWritingYiAdapter;
import com.fenvolix.calendar.adapter.ModernWritingYiJIAdapter;
import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.model.ModernWritingBean;
import com.fenvolix.calendar.model.ModernWritingMainBean;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 黄历解释
 */
public class ModernWritingActivity extends BackActivity {

    @BindView(R.id.rv_yi_icon)
    ImageView rv_yi_icon;
    @BindView(R.id.rv_yi)
    RecyclerView mRvYi;
    @BindView(R.id.rv_ji_icon)
    ImageView rv_ji_icon;
    @BindView(R.id.rv_ji)
    RecyclerView mRvJi;
    @BindView(R.id.rv_main)
    RecyclerView mRvMain;

    /**
     * These start empty so initRv can hand them to adapters before any data arrives. mYiList and
     * mJiList are later replaced by the response's lists, while mMainList keeps its instance and
     * is cleared and refilled.
     */
    private List<ModernWritingBean.ListBean> mYiList = new ArrayList<>();
    private List<ModernWritingBean.ListBean> mJiList = new ArrayList<>();
    private List<ModernWritingMainBean> mMainList = new ArrayList<>();

    private ModernWritingYiAdapter mYiAdapter;
    private ModernWritingYiJIAdapter mJiAdapter;
    private ModernWritingMainAdapter mMainAdapter;

    /**
     * Date string taken from the "currentDate" extra and passed unchanged to getParaphraseByDate;
     * it is null if the activity was started without that extra.
     */
    private String mCurrentDate;

    /**
     * Entry point for callers; the extra key must match the one getLayoutId reads.
     */
    public static void startMe(Context context, String currentDate) {
        Intent intent = new Intent(context, ModernWritingActivity.class);
        intent.putExtra("currentDate", currentDate);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        isImmersive = true;
        // The date is read here and kept in a field so getDetailData can send it with the request.
        mCurrentDate = getIntent().getStringExtra("currentDate");
        return R.layout.activity_modern_writing;
    }

    @Override
    protected void init() {
        // initRv must come before getDetailData, because the response callback calls setNewData on
        // the adapters that initRv creates.
        super.init();
        initRv();
        getDetailData();
    }

    private void initRv() {
        //宜
        mRvYi.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off on all three lists, so none of them handles nested scroll
        // events itself.
        mRvYi.setNestedScrollingEnabled(false);
        mYiAdapter = new ModernWritingYiAdapter(mYiList);
        mRvYi.setAdapter(mYiAdapter);

        //忌
        mRvJi.setLayoutManager(new LinearLayoutManager(context));
        mRvJi.setNestedScrollingEnabled(false);
        mJiAdapter = new ModernWritingYiJIAdapter(mJiList);
        mRvJi.setAdapter(mJiAdapter);

        //主要
        mRvMain.setLayoutManager(new LinearLayoutManager(context));
        mRvMain.setNestedScrollingEnabled(false);
        mMainAdapter = new ModernWritingMainAdapter(mMainList);
        mRvMain.setAdapter(mMainAdapter);
    }

    /**
     * Fetches the explanation for mCurrentDate; receiveResult then rebuilds all three lists from
     * the single response.
     */
    private void getDetailData() {
        ApiUtil.getApi()
                .getParaphraseByDate(mCurrentDate)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<ModernWritingBean>(context, false) {
                    @Override
                    public void receiveResult(ModernWritingBean detailBean) {
                        LogUtil.d("数据：" + JSON.toJSONString(detailBean));
                        // The field now points at the response's list, and this is the list the
                        // visibility check below tests.
                        mYiList = detailBean.getYilist();
                        mYiAdapter.setNewData(mYiList);

                        mJiList = detailBean.getJilist();
                        mJiAdapter.setNewData(mJiList);

                        // mMainList is the same instance the main adapter received in initRv, so
                        // it is emptied before the sections are added again.
                        mMainList.clear();

                        // A null or empty list hides both the RecyclerView and its icon, so no
                        // heading shows without entries.
                        if (mYiList != null && mYiList.size() > 0) {
                            mRvYi.setVisibility(View.VISIBLE);
                            rv_yi_icon.setVisibility(View.VISIBLE);
                        } else {
                            mRvYi.setVisibility(View.GONE);
                            rv_yi_icon.setVisibility(View.GONE);
                        }

                        if (mJiList != null && mJiList.size() > 0) {
                            mRvJi.setVisibility(View.VISIBLE);
                            rv_ji_icon.setVisibility(View.VISIBLE);
                        } else {
                            mRvJi.setVisibility(View.GONE);
                            rv_ji_icon.setVisibility(View.GONE);
                        }

                        // Sections are appended in this fixed order, and only when their list has
                        // entries. For example, if only zhirilist has 2 items and wuxinglist has
                        // 1, mMainList ends with two sections, with the zhirilist section first.
                        List<ModernWritingBean.ListBean> chongshaList = detailBean.getChongshaList();
                        if (chongshaList != null && chongshaList.size() > 0)
                            mMainList.add(new ModernWritingMainBean("冲煞", chongshaList));

                        List<ModernWritingBean.ListBean> zhirilist = detailBean.getZhirilist();
                        if (zhirilist.size() > 0)
                            mMainList.add(new ModernWritingMainBean("值神", zhirilist));

                        List<ModernWritingBean.ListBean> wuxinglist = detailBean.getWuxinglist();
                        if (wuxinglist.size() > 0)
                            mMainList.add(new ModernWritingMainBean("五行", wuxinglist));

                        List<ModernWritingBean.ListBean> jishenlist = detailBean.getJishenlist();
                        if (jishenlist.size() > 0)
                            mMainList.add(new ModernWritingMainBean("吉神宜趋", jishenlist));

                        List<ModernWritingBean.ListBean> xiongshenlist = detailBean.getXiongshenlist();
                        if (xiongshenlist.size() > 0)
                            mMainList.add(new ModernWritingMainBean("凶神宜忌", xiongshenlist));

                        List<ModernWritingBean.ListBean> taishenlist = detailBean.getTaishenlist();
                        if (taishenlist.size() > 0)
                            mMainList.add(new ModernWritingMainBean("今日胎神", taishenlist));

                        List<ModernWritingBean.ListBean> pengzulist = detailBean.getPengzulist();
                        if (pengzulist.size() > 0)
                            mMainList.add(new ModernWritingMainBean("彭祖百忌", pengzulist));

                        List<ModernWritingBean.ListBean> jianchulist = detailBean.getJianchulist();
                        if (jianchulist.size() > 0)
                            mMainList.add(new ModernWritingMainBean("建除十二神", jianchulist));

                        List<ModernWritingBean.ListBean> xingxiulist = detailBean.getXingxiulist();
                        if (xingxiulist.size() > 0)
                            mMainList.add(new ModernWritingMainBean("二十八星宿", xingxiulist));

                        // The list is handed to the adapter only after all sections have been
                        // collected.
                        mMainAdapter.setNewData(mMainList);
                    }
                });
    }
}
