package com.umeng.socialize.utils;

/**
 * Stand-in for the Umeng share SDK's Log, which no registry serves: whether the share SDK logs.
 * The stand-in has nothing to log.
 */
public class Log {

	public static boolean LOG = true;
}
