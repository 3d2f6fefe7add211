package b.i.q;

import androidx.core.util.Pair;

/**
 * Stand-in for androidx.core's Pair under its shortened name b.i.q.d_2: it is a real Pair, with
 * the two values also held in the fields a and b_4 that the app reads.
 */
public class d_2<F, S> extends Pair<F, S> {

    public final F a;
    public final S b_4;

    public d_2(F a, S b) {
        super(a, b);
        this.a = a;
        this.b_4 = b;
    }
}
