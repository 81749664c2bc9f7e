/*
 * Builds a Retrofit instance whose base URL comes from the app.apps.host system property, with
 * Gson turning JSON bodies into objects. Every response passes through an interceptor that calls
 * getResponseString, which loads the whole body into OkHttp's buffer and reads a copy of it as
 * text. The body is therefore still unread when Gson parses it afterwards.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Data;


import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class APIClient {

    /**
     * Each call builds a new OkHttpClient and Retrofit pair; nothing is kept between calls.
     */
    public static Retrofit getClient() {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Buffers each response body so it can be read as a string without consuming it
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                Response response = chain.proceed(request);

                getResponseString(response);

                return response;
            }
        });

        OkHttpClient client = httpClient.build();

        return new Retrofit.Builder()
                .baseUrl("http://" + System.getProperty("app.apps.host", "203.0.113.10") + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    public static String getResponseString(Response response) {

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        try {
            // Asking for Long.MAX_VALUE bytes makes the source read until the body ends; on an
            // IOException the trace is printed and whatever was already buffered is read below.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();

        Charset UTF8 = Charset.forName("UTF-8");
        // UTF-8 is used when the response has no Content-Type or its Content-Type names no
        // charset.
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        if (charset == null) {
            return " ";
        } else {
            // Reading from clone() leaves the original bytes in the source, so the converter that
            // reads the body later still finds all of it.
            return buffer.clone().readString(charset);
        }
    }

}
