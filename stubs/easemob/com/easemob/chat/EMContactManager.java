package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob chat SDK's EMContactManager, which no registry serves. With no chat
 * server there is no roster to fetch: the contacts and the blacklist are the lists kept here,
 * empty until something adds to them.
 */
public class EMContactManager {

	private static final EMContactManager instance = new EMContactManager();

	private final List<String> contactUserNames = new ArrayList<String>();
	private final List<String> blackListUsernames = new ArrayList<String>();

	public static EMContactManager getInstance() {
		return instance;
	}

	public List<String> getContactUserNames() {
		return new ArrayList<String>(contactUserNames);
	}

	public List<String> getBlackListUsernames() {
		return new ArrayList<String>(blackListUsernames);
	}
}
