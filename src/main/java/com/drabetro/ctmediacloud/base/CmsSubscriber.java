package com.drabetro.ctmediacloud.base;

import android.content.Context;

/** Receives the result of one CTMediaCloudRequest call on the main thread. */
public abstract class CmsSubscriber<T> {
    private final Context context;

    /**
     * send() reads the API base url from this context when the request starts.
     */
    public CmsSubscriber(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Each request calls exactly one of these two methods, on the main thread.
     */
    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);
}
