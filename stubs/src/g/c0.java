// Stand-in for OkHttp's Response (shortened name g.c0): wraps an okhttp3.Response; the builder
// c0.a_2 makes one by hand (code, message, request, protocol, body, headers).
package g;

import okhttp3.Response;

public class c0 {

    private final Response response;

    c0(Response response) {
        this.response = response;
    }

    Response response() {
        return response;
    }

    @Override
    public String toString() {
        return response.toString();
    }

    public static class a_2 {
        private final Response.Builder builder = new Response.Builder();

        public a_2() {
        }

        public a_2 g(int code) {
            builder.code(code);
            return this;
        }

        public a_2 j(String message) {
            builder.message(message);
            return this;
        }

        public a_2 o(a0 request) {
            builder.request(request.request());
            return this;
        }

        public a_2 m(y protocol) {
            builder.protocol(protocol.protocol());
            return this;
        }

        public a_2 b(d0 body) {
            builder.body(body.body());
            return this;
        }

        public a_2 a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public c0 c() {
            return new c0(builder.build());
        }
    }
}
