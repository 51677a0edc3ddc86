/*
 * Runtime field annotation, read by reflection; its one element pk defaults to false, so an
 * ordinary column needs no argument.
 */
package net.duohuo.dhroid.db.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表的列，pk为自增主键
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	boolean pk() default false;
}
