package c.f.a;

import com.squareup.picasso.Picasso;

/**
 * Stand-in for Picasso's entry point under its shortened name c.f.a.t: hands on to the real
 * Picasso (which finds its Context through PicassoProvider, declared in the manifest).
 * h: the shared instance, l: load a URL, j: load a drawable resource.
 */
public final class t {

    /**
     * Where a loaded image came from, as Picasso reports it.
     */
    public enum e_2 { MEMORY, DISK, NETWORK }

    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t h() {
        return new t(Picasso.get());
    }

    public x l(String url) {
        return new x(picasso.load(url));
    }

    public x j(int resourceId) {
        return new x(picasso.load(resourceId));
    }
}
