package net.duohuo.magappx.common.comp.share;

/**
 * What is shared: a page's title, description, picture and address, as the server or the page
 * gives them. shareType picks how a chat shows it: 1 a link, 2 a card, 3 a picture.
 */
public class Share {

	public int shareType;
	public String title;
	public String description;
	public String pic;
	public String url;
	/**
	 * The page's own address, where url is a shortened or tracked one.
	 */
	public String originalUrl;
	public String coverPicUrl;
	public String typeText;
	/**
	 * The address that a chat opens for the shared item.
	 */
	public String toChatUrl;
}
