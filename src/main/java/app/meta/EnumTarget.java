/*
 * Type-level annotation naming an enum class, kept in class files but not meant for runtime
 * reflection.
 */
package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface EnumTarget {
    Class<? extends Enum<?>> value();
}
