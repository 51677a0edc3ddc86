package net.duohuo.magappx.main.user.model;

/**
 * A post the user kept as a draft on this device, in DhDB, under the id of the user who wrote it.
 */
public class DraftBean {

	String userid;
}
