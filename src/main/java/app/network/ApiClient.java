/*
 * Caches one Retrofit service and the base URL it was built for. getService rebuilds the service
 * only when that URL changes, and the four other accessors just call getService, so every caller
 * shares the cache and its lock.
 */
package app.network;

import com.valbelix.redconnect.App;
import com.valbelix.redconnect.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's API service (Retrofit 2 over OkHttp, Gson bodies, RxJava 2 results). The base
 * URL is the system property api.base.url when set, else the string resource api_base_url. Every
 * accessor returns the same {@link ApiService}.
 */
public final class ApiClient {
    private static ApiService service;
    /**
     * Base URL the cached service was built with; each call compares against it to spot a change.
     */
    private static String serviceUrl;

    private ApiClient() {
    }

    /**
     * Synchronized so that concurrent first calls build the service once and never see service and
     * serviceUrl out of step.
     */
    public static synchronized ApiService getService() {
        // Read on every call, so the URL can change later. For example, once the service is built
        // for the resource URL, setting the property makes the next call build a new service for
        // it.
        String baseUrl = System.getProperty("api.base.url");
        if (baseUrl == null) {
            baseUrl = App.instance.getString(R.string.api_base_url);
        }
        if (service == null || !baseUrl.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceUrl = baseUrl;
        }
        return service;
    }

    public static ApiService getApi() {
        return getService();
    }

    public static ApiService getApiService() {
        return getService();
    }

    public static ApiService createApiService() {
        return getService();
    }

    public static ApiService getClient() {
        return getService();
    }
}
