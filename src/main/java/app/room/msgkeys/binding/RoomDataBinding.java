/*
 * Class annotation that MsgDispatcher reads at runtime to decide which messages reach a listener
 * and which model class DeliverTask parses them into.
 */
package app.room.msgkeys.binding;

import com.obronix.common.login.entities.BaseModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RoomDataBinding {
    Class<? extends BaseModel> bean() default BaseModel.class;
    String tp();
    /**
     * Defaults to all, the tag given to event bus messages.
     */
    String business() default "all";
}
