// Stand-in for OkHttp's OkHttpClient (shortened name g.x): wraps a real okhttp3.OkHttpClient;
// s() gives the builder x.b_2 (timeouts, interceptors in the g.u form), b() builds it.
package g;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class x {

    private final OkHttpClient client;

    public x() {
        this(new OkHttpClient());
    }

    private x(OkHttpClient client) {
        this.client = client;
    }

    public b_2 s() {
        return new b_2(client.newBuilder());
    }

    /** The real client that makes the calls (used by the j.* client stand-in). */
    public OkHttpClient okHttpClient() {
        return client;
    }

    /** Builder: connect timeout, read timeout, interceptors. */
    public static class b_2 {
        private final OkHttpClient.Builder builder;

        b_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        public b_2 d(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public b_2 e(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public b_2 a(u interceptor) {
            builder.addInterceptor(new Adapter(interceptor));
            return this;
        }

        public x b() {
            return new x(builder.build());
        }
    }

    /** Runs a g.u interceptor as an okhttp3 interceptor. */
    private static final class Adapter implements Interceptor {
        private final u interceptor;

        Adapter(u interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            return interceptor.a(new ChainAdapter(chain)).response();
        }
    }

    private static final class ChainAdapter implements u.a_2 {
        private final Interceptor.Chain chain;

        ChainAdapter(Interceptor.Chain chain) {
            this.chain = chain;
        }

        @Override
        public a0 e() {
            return new a0(chain.request());
        }

        @Override
        public c0 c(a0 request) throws IOException {
            return new c0(chain.proceed(request.request()));
        }
    }
}
