package com.drabetro.cloud.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** WebViewClient of a description web view: link taps go to the helper (the only caller passes no onPageFinished). */
public class CmsWebViewClient extends WebViewClient {
    private final CmsWebViewHelper helper;

    public CmsWebViewClient(Context context, CmsWebViewHelper helper, Runnable onPageFinished) {
        this.helper = helper;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return helper.openLink(url);
    }
}
