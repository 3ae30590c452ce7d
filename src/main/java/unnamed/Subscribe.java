package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/** Method annotation that marks a method as subscriber (the threadMode is POSTING by default). */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {

    // When true, the subscriber also receives the most recent sticky event of its type on
    // registration; false by default.
    boolean sticky() default false;

    /** Subscriber priority. The default priority is 0. */
    int priority() default 0;

    /** Subscriber delivery ThreadMode (default is {@link ThreadMode#POSTING}) */
    ThreadMode threadMode() default ThreadMode.POSTING;

}
