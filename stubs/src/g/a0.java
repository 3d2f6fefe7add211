// Stand-in for OkHttp's Request (shortened name g.a0): wraps an okhttp3.Request; h() gives a
// builder a0.a_2 to set headers on a copy, i() the URL.
package g;

import okhttp3.Request;

public class a0 {

    private final Request request;

    a0(Request request) {
        this.request = request;
    }

    Request request() {
        return request;
    }

    public a_2 h() {
        return new a_2(request.newBuilder());
    }

    public t i() {
        return new t(request.url());
    }

    @Override
    public String toString() {
        return request.toString();
    }

    /** Request builder: d(name, value) sets a header, b() builds. */
    public static class a_2 {
        private final Request.Builder builder;

        a_2(Request.Builder builder) {
            this.builder = builder;
        }

        public a_2 d(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public a0 b() {
            return new a0(builder.build());
        }
    }
}
