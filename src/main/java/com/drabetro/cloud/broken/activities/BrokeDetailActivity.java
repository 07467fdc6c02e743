/*
 * Displays one tip from the intent: its title, an info line and a status text made by
 * BrokeItemAdapter's static helpers, and its body. The page has no click actions, so onClick and
 * afterViewInit do nothing.
 */
package com.drabetro.cloud.broken.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.broke.adapter.BrokeItemAdapter;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.xdd.R;

/** Shows the tip passed in as "entity". */
public class BrokeDetailActivity extends BaseActivity {
    private BrokeItem item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broke_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initData runs before initView, so item is set before the texts read it; an intent
        // without "entity" leaves it null and initView then throws.
        item = (BrokeItem) getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.broke_title_view)).setTitle(R.string.broke_detail);
        ((TextView) findView(R.id.broke_detail_title)).setText(item.getTitle());
        ((TextView) findView(R.id.broke_detail_info)).setText(BrokeItemAdapter.infoText(item));
        ((TextView) findView(R.id.broke_detail_status)).setText(BrokeItemAdapter.statusText(item));
        ((TextView) findView(R.id.broke_detail_content)).setText(item.getContent());
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
