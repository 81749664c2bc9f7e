/*
 * A BaseRequest with the method fixed to e8.a.PUT; url, category, listener and params pass through
 * unchanged.
 */
package request;

public class PutRequest extends BaseRequest {

    public PutRequest(String url, String category, e8.c_2 responseListener, String params) {

        super(url, category, responseListener, e8.a.PUT, params);
    }

}
