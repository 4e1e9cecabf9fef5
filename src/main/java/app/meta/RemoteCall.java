package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class retention: written into class files but not visible through reflection at run time.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RemoteCall {
    /**
     * Name of the method to call; empty by default.
     */
    String callMethod() default "";

    /**
     * Class the method belongs to; {@code Void.class} by default.
     */
    Class<?> ofClass() default Void.class;
}
