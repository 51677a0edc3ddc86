package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's EMGroupManager, which no registry serves. With no chat
 * server there are no chat groups, so there is nothing to load or fetch.
 */
public class EMGroupManager {

	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void loadAllGroups() {
	}

	public void getGroupsFromServer() {
	}
}
