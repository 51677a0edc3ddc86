/*
 * Callback interface: IocContainer calls injected() on an object it creates, after filling its
 * fields.
 */
package net.duohuo.dhroid.ioc.annotation;

/**
 * Ioc创建的对象在字段注入之后收到injected()
 */
public interface FieldsInjectable {
	public void injected();
}
