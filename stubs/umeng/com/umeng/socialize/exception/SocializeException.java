package com.umeng.socialize.exception;

/**
 * Stand-in for the Umeng share SDK's SocializeException, which no registry serves: why a share or
 * login failed.
 */
public class SocializeException extends RuntimeException {

	public SocializeException(String message) {
		super(message);
	}
}
