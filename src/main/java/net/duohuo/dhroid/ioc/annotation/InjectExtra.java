/*
 * Runtime field annotation; name is required and def defaults to empty, so a field without a
 * default stays unset when the extra is absent.
 */
package net.duohuo.dhroid.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段取自Intent的extra(name)，没有时取def
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectExtra {
	String name();

	String def() default "";
}
