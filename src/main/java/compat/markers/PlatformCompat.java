/*
 * Marks types and methods with two boolean flags that default to false; CLASS retention keeps it
 * in class files but not at runtime.
 */
package compat.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
@PlatformCompat
@Documented
public @interface PlatformCompat {

    boolean emulated() default false;
    
    boolean serializable() default false;
    
}
