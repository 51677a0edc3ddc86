package net.duohuo.dhroid.net.cache;

/**
 * 请求如何使用缓存的应答
 */
public enum CachePolicy {
	// 网络失败时用缓存
	POLICY_ON_NET_ERROR,
	// 先给出缓存，再给出网络的应答
	POLICY_BEFORE_AND_AFTER_NET,
	// 有缓存时只给出缓存，同时在后台以网络的应答更新缓存
	POLICY_CACHE_AndRefresh
}
