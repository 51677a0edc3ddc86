package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field is read from the Intent extras (a Fragment's arguments). The key is name, or the field
 * name when none is given; when that key is absent its underscore form is tried. A def, when one
 * is given ("" too), replaces a null or empty value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Extra {
    String name() default "";

    String[] def() default {};
}
