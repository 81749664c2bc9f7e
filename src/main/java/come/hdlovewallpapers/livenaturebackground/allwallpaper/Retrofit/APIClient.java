/*
 * Builds Retrofit instances for the wallpaper and video backends. All of them use the host from
 * the app.server.host system property and differ only in port: getClient uses 1545, getClient1 and
 * getClient1_video use 1133, and getClient_video uses 1452. Each method builds a fresh
 * OkHttpClient with an HttpLoggingInterceptor at BODY level, so the headers and full bodies of
 * every request and response go to the log. MainActivity uses getClient and Video_Main_Activity
 * uses getClient_video to create APIInterface proxies.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class APIClient {
    /**
     * All four methods assign this field before returning it, so each call hands back a newly
     * built instance, and the field holds whichever instance was built last.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(loggingInterceptor);

        OkHttpClient client = httpClient.build();

        // The URL has no path, so OkHttp parses it with the root path "/", which Retrofit accepts
        // as a base; endpoint paths in APIInterface then resolve against the host root.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://" + System.getProperty("app.server.host", "203.0.113.20") + ":1545")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;
    }

    public static Retrofit getClient1() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(loggingInterceptor);

        OkHttpClient client = httpClient.build();

        retrofit = new Retrofit.Builder()
                .baseUrl("http://" + System.getProperty("app.server.host", "203.0.113.20") + ":1133")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;
    }
    public static Retrofit getClient1_video() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(loggingInterceptor);

        OkHttpClient client = httpClient.build();

        retrofit = new Retrofit.Builder()
                .baseUrl("http://" + System.getProperty("app.server.host", "203.0.113.20") + ":1133")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;
    }


    public static Retrofit getClient_video() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(loggingInterceptor);

        OkHttpClient client = httpClient.build();

        retrofit = new Retrofit.Builder()
                .baseUrl("http://" + System.getProperty("app.server.host", "203.0.113.20") + ":1452")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;
    }


}
