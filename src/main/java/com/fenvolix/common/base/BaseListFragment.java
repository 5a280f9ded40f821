/*
 * A pull-to-refresh list screen. init binds the RecyclerView and TwinklingRefreshLayout from the
 * shared layout, builds the adapter by reflection, and wires the refresh and load-more gestures to
 * getListData. Every request goes through one shared observer. It reads isRefresh to decide
 * whether the result replaces the list or is appended, then ends the matching refresh or load-more
 * animation. Subclasses supply the item layout and the getApi request for an offset. refreshList
 * resets the offset to 0 and can also be called from outside to reload.
 */
package com.fenvolix.common.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.fenvolix.common.R;
import com.fenvolix.common.util.RxUtil;

import io.reactivex.Observable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<B extends BaseBean, A extends BaseRecycleViewAdapter<B>> extends BaseFragment {
    protected RecyclerView recyclerView;
    protected TwinklingRefreshLayout refreshLayout;
    protected A adapter;
    protected BaseObserver<List<B>> observer;
    /**
     * Number of items requested per load, and also the step by which the offset grows on each
     * load-more.
     */
    protected int limit = 10;

    /**
     * When false, init skips the first request, so a subclass must set it before init runs and
     * start loading itself.
     */
    protected boolean isLoadData = true;
    /**
     * Tells the shared observer which gesture the pending result belongs to: true replaces the
     * list, false appends to it.
     */
    protected boolean isRefresh = true;
    /**
     * Reassigned to the adapter's list after every result or failed refresh, so it follows what
     * the adapter shows.
     */
    protected List<B> mDataList = new ArrayList<>();

    /**
     * Offset passed to getApi, not a page index: starts at 0 and grows by limit per load-more, so
     * with limit 10 the calls are 0, 10, 20; a failed load-more steps it back.
     */
    private int page;

    @Override
    protected int getViewId() {
        // This layout must contain views with the ids rv and refreshLayout, which init looks up
        // before anything else.
        return R.layout.refresh_load_view;
    }

    @Override
    protected void init(View view) {
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        initAdapter();
        recyclerView.setLayoutManager(getLayoutManager());
        SinaRefreshView headerView = new SinaRefreshView(context);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new LoadingView(context));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Set before the request goes out so the observer appends the result instead of
                // replacing the list.
                isRefresh = false;
                page = page + limit;
                getListData(page);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                finishLoadData();
            }
        });
        // A single observer is created here and reused for every request, whether refresh or
        // load-more.
        observer = new BaseObserver<List<B>>(context, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!isRefresh) {
                    page = page - limit;
                    refreshLayout.finishLoadmore();
                } else {
                    // A failed refresh empties the list rather than leaving the previous rows on
                    // screen.
                    adapter.refreshData(new ArrayList<B>());
                    mDataList = adapter.getDataList();
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void receiveResult(List<B> data) {
                if (!isRefresh) {
                    adapter.addData(data);
                    mDataList = adapter.getDataList();
                    refreshLayout.finishLoadmore();
                } else {
                    adapter.refreshData(data);
                    mDataList = adapter.getDataList();
                    refreshLayout.finishRefreshing();
                }
            }
        };
        if (isLoadData) {
            getListData(page);
        }
    }

    protected void initAdapter() {
        // Reads the second type argument of the direct superclass declaration, so the concrete
        // subclass must extend BaseListFragment with concrete types, and that adapter class needs
        // a constructor taking Context and int.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<A> clazz = (Class<A>) type.getActualTypeArguments()[1];
        try {
            Constructor<A> declaredConstructor = clazz.getDeclaredConstructor(Context.class, int.class);
            adapter = declaredConstructor.newInstance(context, getItemLayout());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        setAdapterWrapper();
    }

    public void setAdapterWrapper() {
        recyclerView.setAdapter(adapter);
    }

    protected abstract int getItemLayout();

    protected void getListData(int page) {

        // With no request to run, the gesture's animation is finished here according to isRefresh;
        // otherwise the header or footer would keep spinning.
        if (getApi(page) == null) {
            if (!isRefresh) {
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.finishRefreshing();
            }
            return;
        }
        // RxUtil.io_main is given lifeSubject, the fragment's lifecycle source, before the shared
        // observer subscribes.
        getApi(page).compose(RxUtil.io_main(lifeSubject)).subscribe(observer);
    }

    protected abstract Observable<HttpResult<List<B>>> getApi(int page);

    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    public void refreshList() {
        isRefresh = true;
        page = 0;
        getListData(page);
    }

    /**
     * Empty hook called after the refresh header finishes; subclasses may override it.
     */
    public void finishLoadData() {

    }

}
