package com.drabetro.cloud.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Helper bound to a screen and its description web view: opens links tapped there. */
public class CmsWebViewHelper {
    private final Activity activity;

    public CmsWebViewHelper(Activity activity, CmsWebView webView) {
        this.activity = activity;
    }

    /** Opens an http(s) link in the browser and returns true; other urls are left to the web view. */
    public boolean openLink(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        // If no app can view the url, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
