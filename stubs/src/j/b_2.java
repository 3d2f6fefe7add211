// Stand-in for Retrofit's Call (shortened name j.b_2): one prepared web-service call;
// a0(callback) runs it off the main thread and reports to the callback on the main thread.
package j;

public interface b_2<T> {

    void a0(d_2<T> callback);
}
