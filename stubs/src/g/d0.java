// Stand-in for OkHttp's ResponseBody (shortened name g.d0): h(type, bytes) makes a body from
// bytes, handed on to okhttp3.ResponseBody.
package g;

import okhttp3.ResponseBody;

public class d0 {

    private final ResponseBody body;

    private d0(ResponseBody body) {
        this.body = body;
    }

    ResponseBody body() {
        return body;
    }

    public static d0 h(v contentType, byte[] content) {
        return new d0(ResponseBody.create(content, contentType == null ? null : contentType.mediaType()));
    }
}
