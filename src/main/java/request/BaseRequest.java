/*
 * Holds one request's URL, category, response listener, method and parameter text as final fields
 * fixed by the constructor.
 */
package request;

public class BaseRequest {
    public final String url;
    public final String category;
    public final e8.c_2 responseListener;
    public final e8.a method;
    public final String params;

    public BaseRequest(String url, String category, e8.c_2 responseListener, e8.a method, String params) {
        this.url = url;
        this.category = category;
        this.responseListener = responseListener;
        this.method = method;
        this.params = params;
    }
}
