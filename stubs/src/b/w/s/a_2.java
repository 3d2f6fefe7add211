// Stand-in for the Room runtime's Migration (shortened name b.w.s.a_2): one schema step from
// startVersion to endVersion, run by the open callback (b.w.l) while the file is upgraded.
package b.w.s;

public abstract class a_2 {
    public final int startVersion;
    public final int endVersion;

    public a_2(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /** Changes the schema of database from startVersion to endVersion. */
    public abstract void a(b.y.a.b_2 database);
}
