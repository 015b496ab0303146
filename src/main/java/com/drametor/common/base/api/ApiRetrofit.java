/*
 * Builds the Retrofit service for ApiServer on OkHttp, with fixed timeouts, Gson conversion and
 * RxJava2 call adapters. getInstance keeps one plain client and replaces it when the base URL
 * changes. getFileInstance makes a new client on every call, and its network interceptor wraps
 * each response body in ProgressBody. ProgressBody counts bytes as the caller reads the body and
 * posts each new percentage to the view on the main thread.
 */
package com.drametor.common.base.api;

import android.os.Handler;
import android.os.Looper;

import com.drametor.common.base.BaseContent;
import com.drametor.common.base.BaseView;
import com.drametor.common.utils.KVUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for ApiServer. The base URL is BaseContent.baseUrl as it is when a client is
 * handed out; every request carries the session token (KVUtils "token") as header "token".
 */
public class ApiRetrofit {

    private static ApiRetrofit sInstance;

    /**
     * The base URL this client was built with; getInstance compares it with the current value to
     * detect a change.
     */
    private final String mBaseUrl;
    private final ApiServer mApiServer;

    private ApiRetrofit(final BaseView progressView) {
        mBaseUrl = BaseContent.baseUrl;
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read on every request, not when the client is built, so a
                        // login or logout applies to the next request of an existing client.
                        String token = KVUtils.get().getString("token");
                        // No header is sent when the token is null or empty.
                        if (token != null && !token.isEmpty()) request.header("token", token);
                        return chain.proceed(request.build());
                    }
                });
        if (progressView != null) {
            // Only download clients get this interceptor; the wrapped body reports progress while
            // it is consumed.
            client.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressBody(response.body(), progressView)).build();
                }
            });
        }
        mApiServer = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    /**
     * The shared client; rebuilt when BaseContent.baseUrl has changed since it was made.
     */
    public static synchronized ApiRetrofit getInstance() {
        // The comparison is by string. Replacing the instance does not update ApiServer objects
        // already handed out, so those keep calling the old URL.
        if (sInstance == null || !sInstance.mBaseUrl.equals(BaseContent.baseUrl)) {
            sInstance = new ApiRetrofit(null);
        }
        return sInstance;
    }

    /**
     * A client for downloads that reports progress to the view's onProgress on the main thread.
     */
    public static ApiRetrofit getFileInstance(BaseView view) {
        // This client is not cached; each one holds its view for as long as the client lives.
        return new ApiRetrofit(view);
    }

    public ApiServer getApiService() {
        return mApiServer;
    }

    /** Response body that reports the share read so far, in percent. */
    private static class ProgressBody extends ResponseBody {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final ResponseBody mBody;
        private final BaseView mView;
        private BufferedSource mSource;

        ProgressBody(ResponseBody body, BaseView view) {
            mBody = body;
            mView = view;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is built once and then returned again, so the byte count keeps adding up
            // across calls to source().
            if (mSource == null) {
                mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                    long read;
                    int last = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // n is -1 once the stream has ended.
                        long n = super.read(sink, byteCount);
                        // contentLength is -1 when the server sent no length.
                        long total = contentLength();
                        if (n != -1) read += n;
                        // With a total of 2000 and 500 bytes read, the result is 500 * 100 / 2000
                        // = 25. With an unknown length it stays 0 until the end of the stream and
                        // then becomes 100.
                        final int progress = total > 0 ? (int) (read * 100 / total) : (n == -1 ? 100 : 0);
                        // A value is posted only when it changes; for a known length the values
                        // only rise from 0 to 100, which gives at most 101 posts.
                        if (progress != last) {
                            last = progress;
                            // read runs on the thread that consumes the body, so the call is
                            // posted to the main thread, where onProgress is delivered.
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    mView.onProgress(progress);
                                }
                            });
                        }
                        return n;
                    }
                });
            }
            return mSource;
        }
    }
}
