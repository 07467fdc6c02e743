/*
 * Inflates the view_title_time layout straight into this RelativeLayout during construction, so
 * that layout's views become its children, and holds the top_time TextView found there.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xjmty.xdd.R;

public class TitleTimeView extends RelativeLayout {

    private TextView timeView;

    public TitleTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        RelativeLayout.inflate(getContext(), R.layout.view_title_time, this);
        timeView = findViewById(R.id.top_time);
    }
}
