package com.peltario.mayiangel.util.http;

import android.os.Handler;
import android.os.Looper;

import com.peltario.mayiangel.util.http.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP helper over OkHttp. get() sends its parameters as a query; post() and postForm()
 * as a form (postForm as multipart when a file is added); postString() and any request given
 * content() send that content as the body. Requests run off the main thread and every callback is
 * called on the main thread; a reply outside 2xx reaches onError with its HTTP status as the last
 * argument (0 when no reply came).
 */
public class HttpUtils {
    /**
     * A system property naming a server (scheme://host:port) that takes every request whose
     * address is fixed in the code, path and query kept.
     */
    public static final String SERVER_PROPERTY = "mayiangel.server";

    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        if (target != null && !target.host().equals(request.url().host())) {
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }).build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Requests sent whose callback is not yet posted to the main thread. */
    private static final AtomicInteger inFlight = new AtomicInteger();

    private final String method;
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");

    private HttpUtils(String method) {
        this.method = method;
    }

    public static HttpUtils get() {
        return new HttpUtils("GET");
    }

    public static HttpUtils post() {
        return new HttpUtils("POST");
    }

    public static HttpUtils postString() {
        return new HttpUtils("POST");
    }

    public static HttpUtils postForm() {
        return new HttpUtils("POST");
    }

    public HttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public HttpUtils addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpUtils content(String content) {
        this.content = content;
        return this;
    }

    public HttpUtils mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public HttpUtils addFile(String field, String fileName, File file) {
        files.add(new Object[]{field, fileName, file});
        return this;
    }

    public HttpUtils build() {
        return this;
    }

    private Request request() {
        if (method.equals("GET")) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            return new Request.Builder().url(query.build()).get().build();
        }
        RequestBody body;
        if (content != null) {
            body = RequestBody.create(mediaType, content);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] file : files) {
                multipart.addFormDataPart((String) file[0], (String) file[1],
                        RequestBody.create(MediaType.parse("application/octet-stream"), (File) file[2]));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    public <T> void execute(final Callback<T> callback) {
        final Call call;
        try {
            call = client.newCall(request());
        } catch (RuntimeException badAddress) {
            mainHandler.post(() -> callback.onError(null, badAddress, 0, 0));
            return;
        }
        inFlight.incrementAndGet();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(call, e, 0, 0));
                inFlight.decrementAndGet();
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int status = response.code();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + status);
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    mainHandler.post(() -> callback.onResponse(result, 0, status));
                } catch (final Exception e) {
                    mainHandler.post(() -> callback.onError(call, e, 0, status));
                } finally {
                    response.close();
                    inFlight.decrementAndGet();
                }
            }
        });
    }

    /** Whether a request is on its way: its callback is not yet posted. */
    public static boolean busy() {
        return inFlight.get() > 0;
    }
}
