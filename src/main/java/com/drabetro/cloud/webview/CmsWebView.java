package com.drabetro.cloud.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The app's web view for article and description pages. */
public class CmsWebView extends WebView {

    /**
     * This passes its arguments to WebView and changes no settings.
     */
    public CmsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
