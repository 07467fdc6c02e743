/*
 * Wraps any adapter given to setAdapter in a ConcatAdapter of headers, that adapter and footers,
 * laid out by a vertical LinearLayoutManager. Headers and footers live in two FixedViewsAdapter
 * instances that stay the same across setAdapter calls, so views added before or after setting an
 * adapter both appear. Positions in the combined adapter include the headers, which is why
 * BaseRecyclerAdapter reads getBindingAdapterPosition.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A vertical list that shows its header views before, and footer views after, the adapter's items. */
public class RecyclerViewWithHeaderFooter extends RecyclerView {
    private final FixedViewsAdapter headers = new FixedViewsAdapter();
    private final FixedViewsAdapter footers = new FixedViewsAdapter();

    public RecyclerViewWithHeaderFooter(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    /**
     * Package-private; PullToRefreshRecyclerView uses it for its no-more-data footer.
     */
    void addFooterView(View view) {
        footers.add(view);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Null clears the list; each non-null adapter gets a fresh ConcatAdapter around the same
        // header and footer adapters.
        super.setAdapter(adapter == null ? null : new ConcatAdapter(headers, adapter, footers));
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** One item per view; each view is its own view type, so its holder is never reused for another. */
    private static class FixedViewsAdapter extends Adapter<BaseViewHolder> {
        private final List<View> views = new ArrayList<>();

        void add(View view) {
            views.add(view);
            // Notifies the single insert, so a view added after setAdapter appears at once.
            notifyItemInserted(views.size() - 1);
        }

        @Override
        public int getItemViewType(int position) {
            // The position doubles as the view type and finds the view in onCreateViewHolder; by
            // default ConcatAdapter keeps these types apart from the wrapped adapter's own.
            return position;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = views.get(viewType);
            // A view can have only one parent, so it is detached from any previous one first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                // Views added without layout params get RecyclerView params: full width and their
                // own height.
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }
}
