/*
 * Adapter over a single item layout. It inflates layoutRes for every row and leaves filling to
 * convert, with dataList as the one source for counts and positions.
 */
package com.fenvolix.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表 Adapter：每条数据用 layoutRes 的布局显示，子类在 convert 中填充.
 * 子类需保留 (Context, int) 构造（BaseListFragment 反射创建）.
 */
public abstract class BaseRecycleViewAdapter<B> extends RecyclerView.Adapter<BaseRecycleViewAdapter.ViewHolder> {

    protected Context context;
    protected int layoutRes;
    protected List<B> dataList = new ArrayList<>();

    public BaseRecycleViewAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * 用 item 的数据填充 holder.itemView
     */
    protected abstract void convert(ViewHolder holder, B item, int position);

    /**
     * 换成 list（直接持有这个 list：调用方之后对它的增删配合 notifyItemXxx 即可显示）
     */
    public void refreshData(List<B> list) {
        // The passed list is kept, not copied, so later addData calls also grow the caller's list.
        dataList = list;
        notifyDataSetChanged();
    }

    /**
     * 追加到末尾
     */
    public void addData(List<B> list) {
        // The insert range starts at the old size. For example, 10 items plus 5 more notifies
        // positions 10 to 14.
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public List<B> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the adapter's context with attachToRoot false, leaving RecyclerView to attach the
        // row.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes dataList directly, so dataList must match what was last notified.
        convert(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
