// Stand-in for Retrofit's Callback (shortened name j.d_2): b(call, response) for any HTTP reply,
// a(call, failure) when the call failed (IO error, unreadable body). Called on the main thread.
package j;

public interface d_2<T> {

    void b(b_2<T> call, l<T> response);

    void a(b_2<T> call, Throwable t);
}
