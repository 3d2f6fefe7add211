// Stand-in for Retrofit (shortened name j.m): built by m.b_2 (base URL, g.x client, converter);
// d(Class) gives a proxy of a service interface that turns each method into a GET from its
// j.q.f_2 path, j.q.s path parts and j.q.t query parameters, returning a j.b_2 call.
package j;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import j.q.f_2;
import j.q.s;
import j.q.t;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class m {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "m80-http");
        thread.setDaemon(true);
        return thread;
    });

    private final HttpUrl baseUrl;
    private final OkHttpClient client;
    private final j.p.a.a_2 converter;

    private m(HttpUrl baseUrl, OkHttpClient client, j.p.a.a_2 converter) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.converter = converter;
    }

    @SuppressWarnings("unchecked")
    public <T> T d(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals": return proxy == args[0];
                            case "hashCode": return System.identityHashCode(proxy);
                            default: return service.getName() + " proxy";
                        }
                    }
                    return new HttpCall<>(request(method, args), replyType(method));
                });
    }

    private Request request(Method method, Object[] args) {
        f_2 get = method.getAnnotation(f_2.class);
        if (get == null) throw new IllegalArgumentException(method + " has no GET path");
        String path = get.value();
        StringBuilder query = new StringBuilder();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            String value = String.valueOf(args[i]);
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof s) {
                    path = path.replace("{" + ((s) annotation).value() + "}", encode(value));
                } else if (annotation instanceof t) {
                    query.append('&').append(encode(((t) annotation).value())).append('=').append(encode(value));
                }
            }
        }
        String relative = path;
        if (query.length() > 0) relative += (path.contains("?") ? "&" : "?") + query.substring(1);
        HttpUrl url = baseUrl.resolve(relative);
        if (url == null) throw new IllegalArgumentException("Bad URL " + baseUrl + relative);
        return new Request.Builder().url(url).get().build();
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static Type replyType(Method method) {
        Type returned = method.getGenericReturnType();
        if (returned instanceof ParameterizedType)
            return ((ParameterizedType) returned).getActualTypeArguments()[0];
        throw new IllegalArgumentException(method + " must return j.b_2<reply type>");
    }

    /** One GET: run on EXECUTOR, answered on the main looper. */
    private final class HttpCall<T> implements j.b_2<T> {
        private final Request request;
        private final Type type;

        HttpCall(Request request, Type type) {
            this.request = request;
            this.type = type;
        }

        @Override
        public void a0(d_2<T> callback) {
            Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                try {
                    l<T> reply = execute();
                    main.post(() -> callback.b(this, reply));
                } catch (Exception | LinkageError e) {
                    main.post(() -> callback.a(this, e));
                }
            });
        }

        @SuppressWarnings("unchecked")
        private l<T> execute() throws Exception {
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                if (response.isSuccessful()) return new l<>((T) converter.convert(type, text), null);
                return new l<>(null, new l.ErrorBody(response.code(), response.message(), text));
            }
        }

        @Override
        public String toString() {
            return "GET " + request.url();
        }
    }

    /** Builder: b(base URL), f(client), a(converter), d() builds. */
    public static class b_2 {
        private HttpUrl baseUrl;
        private g.x client;
        private j.p.a.a_2 converter;

        public b_2() {
        }

        public b_2 b(String url) {
            baseUrl = HttpUrl.get(url);
            return this;
        }

        public b_2 f(g.x client) {
            this.client = client;
            return this;
        }

        public b_2 a(j.p.a.a_2 factory) {
            converter = factory;
            return this;
        }

        public m d() {
            if (baseUrl == null) throw new IllegalStateException("Base URL required");
            return new m(baseUrl, (client == null ? new g.x() : client).okHttpClient(),
                    converter == null ? j.p.a.a_2.d() : converter);
        }
    }
}
