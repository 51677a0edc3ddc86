/*
 * Runtime field annotation whose elements all have defaults, so fields state only what they need;
 * -1 and empty strings mean unset.
 */
package net.duohuo.dhroid.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入view：id在内容中查找(inView为另一个view字段名时在那个view中查找)，layout则填充一个布局；
 * click、longClick、itemClick为要调用的方法名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView {
	/**
	 * -1 means no id given.
	 */
	int id() default -1;

	int layout() default -1;

	String inView() default "";

	String click() default "";

	String longClick() default "";

	String itemClick() default "";
}
