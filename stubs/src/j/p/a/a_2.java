// Stand-in for Retrofit's Simple XML converter factory (shortened name j.p.a.a_2): d() makes it;
// j.m hands it each reply body: an XML body becomes the declared reply type through Simple XML
// (non-strict read), a declared String gets the body text.
package j.p.a;

import java.lang.reflect.Type;

import org.simpleframework.xml.core.Persister;

public class a_2 {

    private final Persister persister = new Persister();

    private a_2() {
    }

    public static a_2 d() {
        return new a_2();
    }

    /** The body text as the declared type; throws when the body doesn't fit it. */
    public Object convert(Type type, String body) throws Exception {
        if (type == String.class) return body;
        if (!(type instanceof Class)) throw new IllegalArgumentException("Unsupported reply type " + type);
        return persister.read((Class<?>) type, body, false);
    }
}
