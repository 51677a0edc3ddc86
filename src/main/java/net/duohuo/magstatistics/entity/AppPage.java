package net.duohuo.magstatistics.entity;

import net.duohuo.dhroid.db.ann.Column;
import net.duohuo.dhroid.db.ann.Entity;

/**
 * One row per page, kept in the magstatistics_apppage table.
 */
@Entity(table = "magstatistics_apppage")
public class AppPage {

	@Column(pk=true)
	public Long pkId;
	/**
	 * 页面名
	 */
	public String page;
	/**
	 * 打开次数
	 */
	public Integer count;
	/**
	 * 停留总时间
	 */
	public Long time;
	/**
	 * 最近一次进入的时间
	 */
	public Long onresumeTime;

}
