/*
 * Adapts the searchYiOrJi endpoint to BaseListFragment's paging. The offset that the base class
 * passes becomes a date window; Page flattens the nested answer so the base class sees a plain
 * list; DayAdapter writes one date per row into the item layout's root text view.
 */
package com.fenvolix.common.example;

import android.content.Context;
import android.widget.TextView;

import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.model.AuspiciousBean;
import com.fenvolix.common.R;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.HttpResult;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 调用方的分页列表：offset 换成从 2024-01-01 起的天数，每页 limit 天，列出其中宜祭祀的日子（searchYiOrJi）.
 */
public class DayListFragment extends BaseListFragment<AuspiciousBean.ListBean, DayListFragment.DayAdapter> {

    /**
     * Day zero of the windows: page 0 starts here.
     */
    public static final LocalDate FIRST = LocalDate.of(2024, 1, 1);

    @Override
    protected int getItemLayout() {
        return R.layout.spiner_item_layout;
    }

    @Override
    protected Observable<HttpResult<List<AuspiciousBean.ListBean>>> getApi(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("searchValue", "祭祀");
        // The window is inclusive: with limit 10 and page 10, startDate is 2024-01-11 and endDate
        // is 2024-01-20.
        map.put("startDate", FIRST.plusDays(page).toString());
        map.put("endDate", FIRST.plusDays(page + limit - 1).toString());
        map.put("ifWeekend", "1");
        // The explicit type witness makes map produce the list-shaped HttpResult that the base
        // class expects; each response is wrapped in a Page.
        return ApiUtil.getApi().searchYiOrJi(map).<HttpResult<List<AuspiciousBean.ListBean>>>map(Page::new);
    }

    public static class DayAdapter extends BaseRecycleViewAdapter<AuspiciousBean.ListBean> {

        public DayAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        /**
         * The cast requires the item layout's root view to be a TextView.
         */
        @Override
        protected void convert(ViewHolder holder, AuspiciousBean.ListBean item, int position) {
            ((TextView) holder.itemView).setText(item.getCalendarDateId());
        }
    }

    /** 答案里的日子列表 */
    static class Page extends HttpResult<List<AuspiciousBean.ListBean>> {
        /**
         * Code and message are delegated to this wrapped result; only the data is reshaped.
         */
        private final HttpResult<AuspiciousBean> r;

        Page(HttpResult<AuspiciousBean> r) {
            this.r = r;
        }

        @Override
        public int getCode() {
            return r.getCode();
        }

        @Override
        public String getMsg() {
            return r.getMsg();
        }

        @Override
        public List<AuspiciousBean.ListBean> getData() {
            // Reads the nested list on each call, so the wrapped result must carry non-null data.
            return r.getData().getList();
        }
    }
}
