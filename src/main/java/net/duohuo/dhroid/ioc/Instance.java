/*
 * One binding from a requested type to the class actually built. IocContainer.bind(clazz) first
 * registers it under clazz itself; to(type) then moves it to another key, and scope sets how the
 * built object is kept.
 */
package net.duohuo.dhroid.ioc;

/**
 * 一条绑定：实现类clazz，作为哪个类型(to)给出，以什么范围(scope)
 */
public class Instance {

	public enum InstanceScope {
		// 只创建一次，之后总给出同一个对象
		SCOPE_SINGLETON
	}

	Class<?> clazz;
	Class<?> asClazz;
	InstanceScope scope = InstanceScope.SCOPE_SINGLETON;

	public Instance(Class<?> clazz) {
		this.clazz = clazz;
		this.asClazz = clazz;
	}

	/**
	 * 以type给出：之后get(type)得到clazz的对象
	 */
	public Instance to(Class<?> type) {
		// unbind removes the old key only if it still points at this instance, and bind also drops
		// any object stored under the new type. Example: bind(DialogImpl.class).to(IDialog.class)
		// makes get(IDialog.class) build a DialogImpl.
		IocContainer.getShare().unbind(asClazz, this);
		asClazz = type;
		IocContainer.getShare().bind(type, this);
		return this;
	}

	public Instance scope(InstanceScope scope) {
		this.scope = scope;
		return this;
	}
}
