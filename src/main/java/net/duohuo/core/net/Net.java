/*
 * Builds and sends one HTTP request per Net object. The chainable setters fill params and flags,
 * then get, post or upload hand a URL and body to send. send shows start's indicator, enqueues the
 * call on the shared client and routes every outcome through deliver or fail, which post to the
 * main thread, where stop hides the indicator before the Task hears of it. With cache set, a
 * readable reply is saved under cacheKey, and fail gives back the saved one before reporting an
 * error. download follows the same start, fail and stop path but streams to a file.
 */
package net.duohuo.core.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.cache.CacheManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request to the server: Net.url(url), its params, then get, post, upload or download. The
 * request runs on a worker thread and its Task is told on the main thread. While it runs a
 * progress dialog shows over the current activity, or the LoadingIcon given to loading() spins.
 * The client keeps the cookies in the Ioc CookieJar and goes through the JVM's proxy settings.
 */
public class Net {

    /**
     * Built once by client() and shared by every Net, so all requests use the same connection pool
     * and cookie jar.
     */
    static OkHttpClient client;

    /**
     * Posts back to the main thread; every Task callback and every stop() goes through it.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

    String url;

    /**
     * Insertion order is kept, so the query string, form fields and cacheKey list params in the
     * order param was called.
     */
    final Map<String, Object> params = new LinkedHashMap<>();

    boolean showProgress = true;

    boolean showToast = true;

    boolean cache;

    LoadingIcon loadingIcon;

    /**
     * The dialog start() showed, kept so stop() can dismiss it; null when none shows.
     */
    ProgressDialog progressDialog;

    /**
     * The URL is not checked here; a null or unreadable one makes send or download fail.
     */
    public static Net url(String url) {
        Net net = new Net();
        net.url = url;
        return net;
    }

    /**
     * Synchronized so two threads making the first request don't build two clients.
     */
    static synchronized OkHttpClient client() {
        if (client == null) {
            // the cookies go to whichever jar Ioc serves
            client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    // Looked up on every call, so after Ioc drops its singletons for a new
                    // application the client uses the new jar.
                    Ioc.get(CookieJar.class).saveFromResponse(url, cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    return Ioc.get(CookieJar.class).loadForRequest(url);
                }
            }).build();
        }
        return client;
    }

    /**
     * Sets a param; a null value removes it. A File is sent as a file by upload.
     */
    public Net param(String key, Object value) {
        if (value == null) {
            params.remove(key);
        } else {
            // Anything but a File is stored as its string, e.g. param("page", 2) stores "2".
            params.put(key, value instanceof File ? value : String.valueOf(value));
        }
        return this;
    }

    public Net showProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    /**
     * Whether a failed request says so in a toast.
     */
    public Net showToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    /**
     * Keeps the reply; when the server can't be reached later, the kept reply is given instead.
     */
    public Net cache() {
        this.cache = true;
        return this;
    }

    public Net loading(LoadingIcon loadingIcon) {
        this.loadingIcon = loadingIcon;
        return this;
    }

    public void get(Task task) {
        HttpUrl httpUrl = parse(url);
        if (httpUrl != null) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // addQueryParameter encodes the key and value, so callers pass them unencoded.
                builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            httpUrl = builder.build();
        }
        send(httpUrl, null, task);
    }

    public void post(Task task) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            body.add(param.getKey(), String.valueOf(param.getValue()));
        }
        send(parse(url), body.build(), task);
    }

    /**
     * Posts the params as multipart form data, the File params as files.
     */
    public void upload(Task task) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() instanceof File) {
                File file = (File) param.getValue();
                body.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                body.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        // a multipart body needs one part at least
        send(parse(url), params.isEmpty() ? RequestBody.create(null, new byte[0]) : body.build(), task);
    }

    static HttpUrl parse(String url) {
        // HttpUrl.parse returns null for text it can't read, so both cases end as null.
        return url == null ? null : HttpUrl.parse(url);
    }

    /**
     * Sends the request, a POST of the body when there is one; a URL that can't be read fails.
     */
    void send(HttpUrl httpUrl, RequestBody body, final Task task) {
        // Here fail runs on the caller's thread, before start(), so there is no indicator yet for
        // stop() to hide.
        if (httpUrl == null) {
            fail(task);
            return;
        }
        Request.Builder request = new Request.Builder().url(httpUrl);
        if (body != null) {
            request.post(body);
        }
        // start() runs on the caller's thread before enqueue; the callbacks below run on OkHttp's
        // worker thread.
        start();
        client().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(task);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // An unsuccessful status, a missing body or a read error all leave text null,
                // which read turns into a failure.
                String text = null;
                try {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        text = body.string();
                    }
                } catch (IOException e) {
                    text = null;
                } finally {
                    // Closed in every case to free the connection after the body is read.
                    response.close();
                }
                Result result = read(text);
                if (result == null) {
                    fail(task);
                    return;
                }
                // Only text that parsed is cached, so a later fallback reads it back as a Result.
                if (cache) {
                    Ioc.get(CacheManager.class).put(cacheKey(), text);
                }
                deliver(task, result);
            }
        });
    }

    /**
     * Writes the reply to the path, telling the task of the progress, then gives it the file.
     */
    public void download(final String path, final Task<File> task) {
        HttpUrl httpUrl = parse(url);
        if (httpUrl == null) {
            fail(task);
            return;
        }
        start();
        client().newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(task);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final File file = new File(path);
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength() is -1 when the server gives no length, so onProgress can get
                    // -1 as its total.
                    final long total = body.contentLength();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long length = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            length += n;
                            // Copied to a final local because the posted runnable reads it later,
                            // after length has grown.
                            final long done = length;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    task.onProgress(done, total);
                                }
                            });
                        }
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    // The partly written file is deleted before the task hears of the failure.
                    file.delete();
                    fail(task);
                    return;
                } finally {
                    response.close();
                }
                // Posted after the last progress runnable, so the main thread gives onResult after
                // every onProgress; download does not set task.result.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stop();
                        task.onResult(file);
                    }
                });
            }
        });
    }

    /**
     * A parse exception from the Result constructor is caught here, so text that isn't JSON counts
     * as no reply.
     */
    static Result read(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new Result(text);
        } catch (Exception e) {
            return null;
        }
    }

    String cacheKey() {
        return url + "?" + params;
    }

    void deliver(final Task task, final Result result) {
        // buildResult runs on whatever thread deliver is called from, usually OkHttp's worker
        // thread; only onResult waits for the main thread.
        final Object built = task.buildResult(result);
        handler.post(new Runnable() {
            @Override
            public void run() {
                stop();
                // Set before onResult so getResult() already returns the reply inside it.
                task.result = result;
                task.onResult(built);
            }
        });
    }

    void fail(final Task task) {
        if (cache) {
            // A stored reply is parsed again and marked cache, then handed over as if it had come
            // from the server.
            Result cached = read(Ioc.get(CacheManager.class).get(cacheKey()));
            if (cached != null) {
                cached.cache = true;
                deliver(task, cached);
                return;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                stop();
                // The toast needs the application context, so none shows before Ioc has learnt it.
                if (showToast && Ioc.getApplicationContext() != null) {
                    Ioc.get(IDialog.class).showToastShort(Ioc.getApplicationContext(), "网络错误");
                }
                task.onError();
            }
        });
    }

    /**
     * Shows the loading icon or the progress dialog; runs on the caller's (main) thread.
     */
    void start() {
        // A given LoadingIcon takes the place of the dialog even when showProgress is true.
        if (loadingIcon != null) {
            loadingIcon.loading();
        } else if (showProgress) {
            Activity activity = Ioc.get(ActivityManager.class).current();
            // With no open, unfinished activity, the request runs without a dialog.
            if (activity != null && !activity.isFinishing()) {
                progressDialog = ProgressDialog.show(activity, null, "加载中...");
            }
        }
    }

    void stop() {
        if (loadingIcon != null) {
            loadingIcon.stopLoading();
        }
        // Nulled after dismissing so a second stop() does nothing to the dialog.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
