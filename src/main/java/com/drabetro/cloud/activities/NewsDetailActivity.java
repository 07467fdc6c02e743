/*
 * Displays a NewItem passed in the newItem extra, with its title and summary in text views and its
 * url in a CmsWebView, under a title bar.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.cloud.webview.CmsWebView;
import com.xjmty.xdd.R;

/** Shows one news item: its title, summary and the page at its url. */
public class NewsDetailActivity extends BaseActivity {
    private NewItem item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // ActivityUtils.startNewsDetailActivity sets this extra under the same key.
        item = (NewItem) getIntent().getSerializableExtra("newItem");
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(R.string.base_news_detail);
        TextView title = findView(R.id.news_detail_title);
        title.setText(item.getTitle());
        TextView summary = findView(R.id.news_detail_summary);
        summary.setText(item.getSummary());
        CmsWebView webView = findView(R.id.news_detail_webview);
        // Links open inside the page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // A null or empty url leaves the web view blank instead of loading it.
        if (!TextUtils.isEmpty(item.getUrl())) {
            webView.loadUrl(item.getUrl());
        }
    }

    /**
     * Nothing is left to do here, because the page load already starts in initView.
     */
    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
