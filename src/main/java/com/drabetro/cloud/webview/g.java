package com.drabetro.cloud.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import b.a.a.e.e_2;

/** WebViewClient of a description web view: link taps go to the helper (the only caller passes no onPageFinished). */
public class g extends WebViewClient {
    private final e_2 helper;

    public g(Context context, e_2 helper, Runnable onPageFinished) {
        this.helper = helper;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return helper.openLink(url);
    }
}
