/*
 * Calls the CMS API: each request method builds a path and query, and send() prefixes the base URL
 * resource, fetches on a new thread and parses the JSON reply. When "state" is true, "data" is
 * mapped by Gson onto the caller's class and passed to onSuccess; otherwise "message" goes to
 * onFailure. Network, parse and missing-field errors become a fixed failure text. The callback is
 * posted to the main thread, so subscribers may touch views.
 */
package com.drabetro.ctmediacloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xjmty.xdd.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** CMS API client: the answer's "data" goes to onSuccess, its "message" or an IO error to onFailure, on the main thread. */
public class CTMediaCloudRequest {
    private static final CTMediaCloudRequest INSTANCE = new CTMediaCloudRequest();
    /**
     * Used for both connect and read, so each phase gives up after 5 s.
     */
    private static final int TIMEOUT_MS = 5000;
    private final Gson gson = new Gson();

    public static CTMediaCloudRequest getInstance() {
        return INSTANCE;
    }

    public <T> void requestBrokeSettingData(Class<T> cls, CmsSubscriber<T> sub) {
        send("broke/setting", null, cls, sub);
    }

    public <T> void requestBrokeBrand(Class<T> cls, CmsSubscriber<T> sub) {
        send("broke/menu", null, cls, sub);
    }

    public <T> void requestBrokeData(int page, int pageSize, String menuId, String memberId, boolean isMyBroke,
                                     Class<T> cls, CmsSubscriber<T> sub) {
        // A null menuId or memberId drops that parameter: page 1, size 20, menu "2", no member and
        // not mine give broke/list?page=1&pagesize=20&menuid=2&mine=0.
        send("broke/list?page=" + page + "&pagesize=" + pageSize + param("menuid", menuId) + param("memberid", memberId)
                + "&mine=" + (isMyBroke ? 1 : 0), null, cls, sub);
    }

    public <T> void requestBrokeAdd(String menuId, String memberId, String title, String content, Class<T> cls, CmsSubscriber<T> sub) {
        String form = param("menuid", menuId) + param("memberid", memberId) + param("title", title) + param("content", content);
        // Every param begins with '&', so substring(1) strips the first one, giving a body such as
        // menuid=2&memberid=7&title=...&content=....
        send("broke/add", form.substring(1), cls, sub);
    }

    public <T> void requestTvBroadcast(int page, int pageSize, String menuId, int listType, String siteId,
                                       Class<T> cls, CmsSubscriber<T> sub) {
        send("tv/list?page=" + page + "&pagesize=" + pageSize + "&type=" + listType + param("menuid", menuId)
                + param("siteid", siteId), null, cls, sub);
    }

    public <T> void requestDemandList(boolean isTV, int page, int pageSize, Class<T> cls, CmsSubscriber<T> sub) {
        send("tv/demand?tv=" + (isTV ? 1 : 0) + "&page=" + page + "&pagesize=" + pageSize, null, cls, sub);
    }

    public <T> void requestCollectList(String memberId, int type, int page, int pageSize, Class<T> cls, CmsSubscriber<T> sub) {
        send("collect/list?type=" + type + "&page=" + page + "&pagesize=" + pageSize + param("memberid", memberId), null, cls, sub);
    }

    public <T> void requestCommentList(String contentId, int page, int pageSize, Class<T> cls, CmsSubscriber<T> sub) {
        send("comment/list?page=" + page + "&pagesize=" + pageSize + param("contentid", contentId), null, cls, sub);
    }

    /** "&name=value" (URL-encoded), or "" for a null value. */
    private static String param(String name, String value) {
        // Encoding keeps a value holding '&', '=' or spaces from splitting into extra fields.
        return value == null ? "" : "&" + name + "=" + Uri.encode(value);
    }

    /** GET path, or POST the form-encoded body when form is not null. */
    private <T> void send(String path, String form, Class<T> cls, CmsSubscriber<T> sub) {
        // Read on the calling thread from the subscriber's context, before the worker starts.
        String url = sub.getContext().getString(R.string.cms_api_base_url) + path;
        new Thread(() -> {
            Runnable result;
            try {
                JsonObject json = fetch(url, form);
                T data = gson.fromJson(json.get("data"), cls);
                // Used only on failure; a reply without "message" gets a fixed fallback text.
                String message = json.has("message") ? json.get("message").getAsString() : "服务器返回的数据无法识别";
                // A missing "state" throws here and ends in the fixed failure text below.
                result = json.get("state").getAsBoolean() ? () -> sub.onSuccess(data) : () -> sub.onFailure(message);
            } catch (IOException | RuntimeException e) {
                // Also reached by Gson errors and replies that are not JSON objects, since
                // RuntimeException is caught along with IOException.
                result = () -> sub.onFailure("网络连接失败，请稍后重试");
            }
            new Handler(Looper.getMainLooper()).post(result);
        }).start();
    }

    private static JsonObject fetch(String url, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        // Setting doOutput makes the connection send a POST; without a form it stays a GET.
        if (form != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Replies of 400 and up still have their body parsed, so a JSON error reply reaches
        // onFailure with its own message.
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            conn.disconnect();
        }
    }
}
