// Stand-in for Retrofit's @GET annotation (shortened name j.q.f_2): marks the relative URL of a
// GET (it may carry a fixed query, e.g. "/x?site_id=11").
// Kept at run time so j.m can read it.
package j.q;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface f_2 {
    String value();
}
