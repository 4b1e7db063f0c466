/*
 * Source-only int constants for the tab mode, allowed on fields, methods and parameters; only
 * TAB_DEFAULT, 0, is defined.
 */
package app.beauty.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface TabMode {
    // 默认
    int TAB_DEFAULT = 0;
}
