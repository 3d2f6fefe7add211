// Stand-in for Retrofit's Response (shortened name j.l): a() is the converted body of a 2xx
// reply (null otherwise), c() the error body of any other reply (null on 2xx).
package j;

public class l<T> {

    private final T body;
    private final ErrorBody errorBody;

    l(T body, ErrorBody errorBody) {
        this.body = body;
        this.errorBody = errorBody;
    }

    public T a() {
        return body;
    }

    public Object c() {
        return errorBody;
    }

    /** A non-2xx reply: its code, message and body text; toString() reads them. */
    static final class ErrorBody {
        private final int code;
        private final String message;
        private final String text;

        ErrorBody(int code, String message, String text) {
            this.code = code;
            this.message = message;
            this.text = text;
        }

        @Override
        public String toString() {
            return "HTTP " + code + " " + message + ": " + text;
        }
    }
}
