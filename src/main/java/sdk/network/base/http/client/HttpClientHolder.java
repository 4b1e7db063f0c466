package sdk.network.base.http.client;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one HTTP client every request goes through. Components may replace it with one built from
 * it (NetworkSecurityComponent adds request signing).
 */
public class HttpClientHolder {
    /**
     * Names the address that stands for every host the app calls (the local replacement of the
     * app's server, started by the tests and the launcher); unset, each URL keeps its own host.
     */
    public static final String BACKEND_PROPERTY = "eos.backend";

    private static volatile OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new BackendInterceptor())
            .build();

    public static OkHttpClient getClient() {
        return client;
    }

    public static void init(OkHttpClient okHttpClient, Context appContext) {
        client = okHttpClient;
    }

    /**
     * Sends a request to the address named by BACKEND_PROPERTY when it is set.
     */
    static final class BackendInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String backend = System.getProperty(BACKEND_PROPERTY);
            HttpUrl target = backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
            if (target != null && !(request.url().host().equals(target.host()) && request.url().port() == target.port())) {
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
