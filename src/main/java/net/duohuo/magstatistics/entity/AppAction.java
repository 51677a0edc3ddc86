package net.duohuo.magstatistics.entity;

import net.duohuo.dhroid.db.ann.Column;
import net.duohuo.dhroid.db.ann.Entity;

/**
 * One row per action name, kept in the magstatistics_appaction table.
 */
@Entity(table = "magstatistics_appaction")
public class AppAction {

	@Column(pk=true)
	public Long pkId;
	/**
	 * 动作名
	 */
	public String action;
	/**
	 * 次数
	 */
	public Integer count;

}
