// Stand-in for the Room runtime's StringUtil (shortened name b.w.t.e_2): builds "?" placeholder
// lists for IN (...) clauses.
package b.w.t;

public class e_2 {
    private e_2() {
    }

    public static StringBuilder b() {
        return new StringBuilder();
    }

    /** Appends count "?" joined by ",". */
    public static void a(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            if (i > 0) builder.append(',');
            builder.append('?');
        }
    }
}
