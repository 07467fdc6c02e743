/*
 * Draws one line of text sliding left from the right edge, moved by a Runnable the view reposts
 * every 16 ms. restartScroll() resets the offset and starts the loop; each tick advances the text
 * and, once it has fully left on the left side, stops and tells the listener. setText() restarts
 * the scroll, while the speed, size and colour setters act on the scroll in progress.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** One line of text scrolling in from the right; when it has left the view the listener is told and it stops until restartScroll(). */
public class MarqueeView extends View {
    private static final long FRAME_MS = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float speed = 1f;
    /**
     * Pixels moved so far; the text's left edge is drawn at getWidth() - offset.
     */
    private float offset;
    private boolean running;
    private OnMarqueeCompleteListener listener;
    private final Runnable ticker = this::tick;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        restartScroll();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        requestLayout();
    }

    /** Speed in dp per frame. */
    public void setTextSpeed(float speed) {
        this.speed = speed;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener listener) {
        this.listener = listener;
    }

    public void restartScroll() {
        offset = 0;
        running = true;
        // Dropping any pending tick first keeps two loops from running at once.
        removeCallbacks(ticker);
        postDelayed(ticker, FRAME_MS);
        invalidate();
    }

    private void tick() {
        if (!running) return;
        // Speed is in dp per frame: at density 2, speed 1 moves 2 px a tick.
        offset += speed * getResources().getDisplayMetrics().density;
        // Ends when the right end of the text passes x=0: a view 300 px wide with text 120 px wide
        // stops at offset 420.
        if (offset >= getWidth() + paint.measureText(text)) {
            running = false;
            if (listener != null) listener.onMarqueeComplete();
        } else {
            postDelayed(ticker, FRAME_MS);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int h = (int) Math.ceil(fm.descent - fm.ascent);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this centres the ascent-to-descent band vertically.
        float baseline = (getHeight() - fm.descent - fm.ascent) / 2f;
        canvas.drawText(text, getWidth() - offset, baseline, paint);
    }

    public interface OnMarqueeCompleteListener {
        void onMarqueeComplete();
    }
}
