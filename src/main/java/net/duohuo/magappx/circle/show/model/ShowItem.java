package net.duohuo.magappx.circle.show.model;

import java.util.List;

import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.dataview.model.Pic;

/**
 * A show in a list: its text, pictures or video, place, time, circle, praises and first comments,
 * the goods it offers, and what sharing it shares.
 */
public class ShowItem {

	public String id;
	public String content;
	public String createTimeStr;
	public List<Pic> pics;
	public String videoUrl;
	public String locationName;
	public double lat;
	public double lng;
	public String circleName;
	public String circleLink;
	public String longTitle;
	public int applaudCount;
	public boolean is_applaud;
	public int commentCount;
	public List<String> comments;
	public Goods goods;
	public Share share;

	/**
	 * The goods a show offers, and the link that buys them.
	 */
	public static class Goods {
		public String title;
		public String pic;
		public String likeNum;
		public String price;
		public String link;
	}
}
