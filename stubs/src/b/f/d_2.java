// Stand-in for the collection library's LongSparseArray (shortened name b.f.d_2): a map from long
// keys to values, kept sorted by key in two parallel arrays.
package b.f;

import java.util.Arrays;

public class d_2<E> {
    private long[] keys;
    private Object[] values;
    private int size;

    public d_2() {
        this(10);
    }

    public d_2(int capacity) {
        int n = Math.max(capacity, 1);
        keys = new long[n];
        values = new Object[n];
    }

    /** The value stored under key, or null. */
    @SuppressWarnings("unchecked")
    public E f(long key) {
        int i = Arrays.binarySearch(keys, 0, size, key);
        return i < 0 ? null : (E) values[i];
    }

    /** Stores value under key, replacing any value already there. */
    public void l(long key, E value) {
        int i = Arrays.binarySearch(keys, 0, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        if (size == keys.length) {
            int n = Math.max(4, size * 2);
            keys = Arrays.copyOf(keys, n);
            values = Arrays.copyOf(values, n);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }

    public boolean j() {
        return size == 0;
    }

    public int p() {
        return size;
    }

    /** The key at index i (0 &lt;= i &lt; size, ascending key order). */
    public long k(int i) {
        if (i < 0 || i >= size) throw new ArrayIndexOutOfBoundsException(i);
        return keys[i];
    }

    /** The value at index i (0 &lt;= i &lt; size, ascending key order). */
    @SuppressWarnings("unchecked")
    public E q(int i) {
        if (i < 0 || i >= size) throw new ArrayIndexOutOfBoundsException(i);
        return (E) values[i];
    }

    /** Copies every entry of other into this map. */
    public void m(d_2<? extends E> other) {
        for (int i = 0; i < other.p(); i++) {
            l(other.k(i), other.q(i));
        }
    }

    public boolean d(long key) {
        return Arrays.binarySearch(keys, 0, size, key) >= 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) sb.append(", ");
            sb.append(keys[i]).append('=').append(values[i]);
        }
        return sb.append('}').toString();
    }
}
