package net.duohuo.magappx;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;

/**
 * One page the user opened, kept in the local database for the browsing history.
 */
public class BrowseRecords {

	public String title;

	public String link;

	public long time;

	/**
	 * Keeps a record of the page with the time it was opened.
	 */
	public static void browseRecords(String title, String link) {
		BrowseRecords record = new BrowseRecords();
		record.title = title;
		record.link = link;
		record.time = System.currentTimeMillis();
		Ioc.get(DhDB.class).save(record);
	}
}
