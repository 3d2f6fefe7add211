// Stand-in for Retrofit's @Path annotation (shortened name j.q.s): marks a parameter
// that replaces {name} in the path, URL-encoded.
// Kept at run time so j.m can read it.
package j.q;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface s {
    String value();
}
