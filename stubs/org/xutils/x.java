// Stand-in for xUtils3 (org.xutils, served by no registry): a small working replacement with the members the SDK calls.
// http() does real requests with java.net.HttpURLConnection on a background thread and calls back on the main looper;
// task() runs work on a background thread; image() fetches and decodes an image into an ImageView.
package org.xutils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class x {

    private static final String TAG = "xUtils";
    private static final int TIMEOUT_MS = 15000;
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    });
    private static final Http HTTP = new Http();
    private static final Task TASK = new Task();
    private static final Image IMAGE = new Image();
    private static Application app;

    private x() {
    }

    public static Http http() {
        return HTTP;
    }

    public static Task task() {
        return TASK;
    }

    public static Image image() {
        return IMAGE;
    }

    private static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }
    }

    public static final class Task {
        public void run(Runnable runnable) {
            BACKGROUND.execute(runnable);
        }
    }

    public static final class Http {
        /**
         * Unlike xUtils, which returns a Cancelable, this returns nothing, so a request can't be
         * cancelled and onCancelled is never called.
         */
        public <T> void get(RequestParams params, Callback.CommonCallback<T> callback) {
            request("GET", params, callback);
        }

        public <T> void post(RequestParams params, Callback.CommonCallback<T> callback) {
            request("POST", params, callback);
        }

        private <T> void request(final String method, final RequestParams params, final Callback.CommonCallback<T> callback) {
            BACKGROUND.execute(() -> {
                Object result = null;
                Throwable error = null;
                try {
                    result = send(method, params);
                } catch (Throwable e) {
                    error = e;
                }
                final Object answer = result;
                final Throwable failure = error;
                runOnMain(() -> deliver(callback, answer, failure));
            });
        }

        @SuppressWarnings("unchecked")
        private <T> void deliver(Callback.CommonCallback<T> callback, Object result, Throwable error) {
            try {
                if (error != null) {
                    callback.onError(error, false);
                } else {
                    try {
                        // The result is only a String or a File, not converted to T as xUtils
                        // does; a callback typed otherwise fails its own cast here and gets
                        // onError with isOnCallback true.
                        callback.onSuccess((T) result);
                    } catch (Throwable e) {
                        callback.onError(e, true);
                    }
                }
            } finally {
                callback.onFinished();
            }
        }

        // The answer's body as a String, or as the File at the params' save path when one is set.
        private Object send(String method, RequestParams params) throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(params.getUri()).openConnection();
            try {
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                conn.setRequestMethod(method);
                for (String[] header : params.getHeaders()) {
                    conn.addRequestProperty(header[0], header[1]);
                }
                if ("POST".equals(method)) {
                    byte[] body = formBody(params).getBytes(StandardCharsets.UTF_8);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    conn.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = conn.getResponseCode();
                // Any code outside 200 to 299, such as 404, becomes a plain IOException rather
                // than xUtils's HttpException, and reaches onError.
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + " for " + params.getUri());
                }
                try (InputStream in = conn.getInputStream()) {
                    if (params.getSaveFilePath() != null) {
                        File file = new File(params.getSaveFilePath());
                        try (OutputStream out = new FileOutputStream(file)) {
                            copy(in, out);
                        }
                        return file;
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    copy(in, bytes);
                    return bytes.toString("UTF-8");
                }
            } finally {
                conn.disconnect();
            }
        }

        // name=value pairs joined by '&', URL-encoded as UTF-8; a null value is sent empty.
        private static String formBody(RequestParams params) throws IOException {
            StringBuilder sb = new StringBuilder();
            for (String[] p : params.getBodyParams()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                        .append(p[1] == null ? "" : URLEncoder.encode(p[1], "UTF-8"));
            }
            return sb.toString();
        }

        private static void copy(InputStream in, OutputStream out) throws IOException {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }

    public static final class Image {
        /**
         * Unlike xUtils, no image is cached: each call fetches again, and a failure is only
         * logged, leaving the view unchanged.
         */
        public void bind(final ImageView view, final String url, final ImageOptions options) {
            BACKGROUND.execute(() -> {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    Bitmap bitmap;
                    try (InputStream in = conn.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        conn.disconnect();
                    }
                    if (bitmap == null) {
                        throw new IOException("not an image: " + url);
                    }
                    if (options != null && options.getWidth() > 0 && options.getHeight() > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, options.getWidth(), options.getHeight(), true);
                    }
                    final Bitmap image = bitmap;
                    runOnMain(() -> view.setImageBitmap(image));
                } catch (Exception e) {
                    Log.w(TAG, "image bind failed for " + url, e);
                }
            });
        }
    }
}
