package marker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker for a type; {@code value} holds the advice given for the annotated type.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@Inherited
public @interface FakeMarker {
    /**
     * Default advice when none is given. CLASS retention keeps it in class files but not for
     * runtime reflection.
     */
    String value() default "Create a real instance instead";
}
