package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's SocializeEntity, which no registry serves: the share service
 * that a result comes from, by its descriptor.
 */
public class SocializeEntity {

	public final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
