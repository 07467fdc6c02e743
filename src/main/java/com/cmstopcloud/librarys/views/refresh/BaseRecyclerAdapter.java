/*
 * Base for list adapters over a List<T>: subclasses create and bind holders, and this class
 * supplies the item count, item access, appending, clearing and a single item click listener.
 * Clicks are wired once per holder when it is created, and the position is read at click time, so
 * a recycled holder reports the item it currently shows.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    /**
     * getList hands out this list directly; a caller that changes it must also call a notify
     * method.
     */
    protected List<T> mList = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Called from onBindViewHolder with a position within this adapter's own list.
     */
    protected abstract void bindItem(BaseViewHolder holder, int position);

    protected abstract BaseViewHolder createHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = createHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The position within this adapter, so headers in front of it do not shift it.
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION means the holder no longer maps to an item, for example while it is
            // being removed; such clicks are dropped.
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.itemClick(position, v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void appendToList(List<T> list) {
        // Null or empty input changes nothing and sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Insertion starts at the old size: with 20 items, appending 10 reports a range starting
        // at 20 with count 10, and existing rows are not rebound.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void itemClick(int position, View view);
    }
}
