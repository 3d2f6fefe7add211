// Stand-in for OkHttp's HttpUrl (shortened name g.t): wraps an okhttp3.HttpUrl; h() is the
// encoded path, A(name) the decoded value of a query parameter (null when absent).
package g;

import okhttp3.HttpUrl;

public class t {

    private final HttpUrl url;

    t(HttpUrl url) {
        this.url = url;
    }

    public String h() {
        return url.encodedPath();
    }

    public String A(String name) {
        return url.queryParameter(name);
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
