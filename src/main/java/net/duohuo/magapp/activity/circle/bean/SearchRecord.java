/*
 * Database entity for one circle search: the searched text and its time in milliseconds.
 * setCreateTime stores only the instant of the given Date.
 */
package net.duohuo.magapp.activity.circle.bean;

import java.util.Date;

import net.duohuo.dhroid.db.ann.Entity;

/**
 * 圈子搜索记录，按create_time排序
 */
@Entity(table = "search_record")
public class SearchRecord {

	public String content;
	/**
	 * 搜索时间，毫秒
	 */
	public Long create_time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(Date createTime) {
		this.create_time = createTime.getTime();
	}
}
