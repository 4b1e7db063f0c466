/*
 * Source-only int constants for the beauty module type, allowed on fields, methods and parameters;
 * MODE_DEFAULT is 0 and MODE_ALT is 1.
 */
package app.beauty.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 美颜模块的类型
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface BeautyMode {
    // 默认
    int MODE_DEFAULT = 0;
    int MODE_ALT = 1;
}
