package net.duohuo.magappx.common.model;

/**
 * A red packet on offer: who sends it, its words, what it belongs to (type and type_value, which
 * opening it posts) and the page it leads to.
 */
public class RedPacketItem {

	public String user_head;
	public String user_name;
	public String des;
	public String type;
	public String type_value;
	public String link;
}
