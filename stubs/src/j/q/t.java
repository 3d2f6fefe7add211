// Stand-in for Retrofit's @Query annotation (shortened name j.q.t): marks a parameter
// sent as the query parameter name=value.
// Kept at run time so j.m can read it.
package j.q;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface t {
    String value();
}
