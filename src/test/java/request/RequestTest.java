/*
 * Checks that PostRequest keeps its URL, category, listener and params in the BaseRequest fields,
 * and that PostRequest and PutRequest carry the POST and PUT method values.
 */
package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class RequestTest {

    @Test
    public void postAndPutPassTheirValuesOn() {
        e8.c_2 listener = new e8.c_2() {};
        BaseRequest post = new PostRequest("http://127.0.0.1/app", "cat", listener, "a=1");
        assertEquals(e8.a.POST, post.method);
        assertEquals("http://127.0.0.1/app", post.url);
        assertEquals("cat", post.category);
        // Identity, not equality: the same listener object must come back.
        assertSame(listener, post.responseListener);
        assertEquals("a=1", post.params);
        assertEquals(e8.a.PUT, new PutRequest("u", "c", listener, "p").method);
    }
}
