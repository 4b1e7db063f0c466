/*
 * Reads the runtime TrackEvent annotation, and other annotations, from the event object's class
 * rather than the instance, so every instance of a class gets the same answer. isRealTime returns
 * false when the annotation is absent.
 */
package app.track;

import java.lang.annotation.Annotation;

/**
 * 功能: 与统计有关注解解析内容
 * Check注解 - 用于判断当前对象是否为某个注解所修饰
 * Get注解 - 用于获取对象身上被某个注解所修饰的实际值.
 */
public class TrackAnnotations {

    /**
     * 检查是否有实时策略注解
     */
    public static boolean isRealTime(Object eventObject) {
        TrackEvent trackEvent = eventObject.getClass().getAnnotation(TrackEvent.class);
        return (trackEvent != null) && trackEvent.isRealTime();
    }

    /**
     * 获取统计注解信息
     */
    public static <T extends Annotation> T getTrackAnnotation(Object eventObject, Class<T> clazz) {
        return eventObject.getClass().getAnnotation(clazz);
    }

}
