package net.duohuo.magappx.circle.show.model;

/**
 * A place that Google's text search found: its name and address.
 */
public class GooglePositionItem {

	String name;
	String formatted_address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFormatted_address() {
		return formatted_address;
	}

	public void setFormatted_address(String formatted_address) {
		this.formatted_address = formatted_address;
	}
}
