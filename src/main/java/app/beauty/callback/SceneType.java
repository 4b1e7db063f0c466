package app.beauty.callback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 美颜的使用场景
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface SceneType {
    /**
     * 默认的场景
     */
    String COMMON = "common";
    /**
     * 多人场景
     */
    String MANY_PEOPLE = "many_people";
}
