/*
 * Runtime-retained annotation that tags handler classes with a host and an optional path, both
 * defaulting to an empty string.
 */
package scheme.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface SchemeRoute {
    String host() default "";

    String path() default "";
}
