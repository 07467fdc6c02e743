/*
 * An overlay that shows one of a spinner, a failure text or an empty text, or hides itself once
 * content is ready. Every state method ends in show(), which sets the overlay and all three
 * children in one pass, so no two of them are visible at once. A tap on the overlay reaches the
 * listener only while the failure text is up, which is how callers retry.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xjmty.xdd.R;

/** An overlay: a spinner while loading, a retry text after a failure, an empty text; hidden once the content shows. */
public class LoadingView extends FrameLayout implements View.OnClickListener {
    private final ProgressBar progressBar;
    private final TextView failedView;
    private final TextView emptyView;
    private OnFailedClickListener failedClickListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Opaque white, so the content underneath stays hidden while any state shows.
        setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        failedView = addText(context, R.string.base_load_failed);
        emptyView = addText(context, R.string.base_load_empty);
        // The spinner keeps its default visibility, so a new overlay starts out loading.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The whole overlay takes clicks, so a tap anywhere on it counts as a retry.
        setOnClickListener(this);
    }

    private TextView addText(Context context, int textRes) {
        TextView view = new TextView(context);
        view.setText(textRes);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    private void show(View shown) {
        setVisibility(shown == null ? GONE : VISIBLE);
        progressBar.setVisibility(shown == progressBar ? VISIBLE : GONE);
        failedView.setVisibility(shown == failedView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
    }

    public void showLoading() {
        show(progressBar);
    }

    /**
     * Alias of showLoading; stopLoading, showLoadFailed and loadFailed only forward in the same
     * way.
     */
    public void startLoading() {
        showLoading();
    }

    public void showContent() {
        show(null);
    }

    public void stopLoading() {
        showContent();
    }

    public void showFailed() {
        show(failedView);
    }

    public void showLoadFailed() {
        showFailed();
    }

    public void loadFailed() {
        showFailed();
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void setFailedClickListener(OnFailedClickListener listener) {
        failedClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps while loading or empty are ignored.
        if (failedView.getVisibility() == VISIBLE) {
            failedClickListener.onFailedClick();
        }
    }

    public interface OnFailedClickListener {
        void onFailedClick();
    }
}
