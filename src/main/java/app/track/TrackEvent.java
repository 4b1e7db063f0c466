package app.track;

import com.quavatro.ingkee.tracker.model.LogType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能: 用于标注所有希望通过统计管理器发送到服务器的类.
 * <p>统计管理器通过反射读取该注解.</p>
 */
@Target({ElementType.TYPE, ElementType.LOCAL_VARIABLE})
@Retention(RetentionPolicy.RUNTIME)
public @interface TrackEvent {

    /**
     * 策略: 实时发送或延时批量发送.
     *
     * @return true为实时发送, false延时发送.
     */
    boolean isRealTime();

    /**
     * 该类对应的事件ID.
     */
    String md_eid();

    /**
     * 该类对应的事件类型.
     */
    LogType md_etype();

    /**
     * 是否携带Path信息.
     */
    boolean isCarryPathInfo() default false;
}
