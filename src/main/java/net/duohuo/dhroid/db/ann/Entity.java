/*
 * Runtime annotation on a class, kept for reflection; its single element is optional, so a bare
 * @Entity is valid and leaves table at its default.
 */
package net.duohuo.dhroid.db.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 存入DhDB的类，table为表名，缺省用类名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Entity {
	String table() default "";
}
