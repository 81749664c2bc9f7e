/*
 * A BaseRequest with the method fixed to e8.a.POST; the other arguments pass through unchanged.
 */
package request;

public class PostRequest extends BaseRequest {

    public PostRequest(String url, String category, e8.c_2 responseListener, String params) {

        super(url, category, responseListener, e8.a.POST, params);
    }

}
