package b.p;

import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for androidx.lifecycle's MutableLiveData under its shortened name b.p.t: hands on to
 * the real class. l sets the value (main thread), j posts it from any thread, d reads it.
 */
public class t<T> extends MutableLiveData<T> {

    public t() {
        super();
    }

    public t(T value) {
        super(value);
    }

    public void l(T value) {
        setValue(value);
    }

    public void j(T value) {
        postValue(value);
    }

    public T d() {
        return getValue();
    }
}
