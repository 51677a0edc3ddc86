/*
 * Maps a value through a named fix and gives image options for that name.
 */
package net.duohuo.dhroid.adapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 按fix名改写要显示的值，并给出图片的显示选项
 */
public interface ValueFix {

	public Object fix(Object obj, String fix);

	public DisplayImageOptions imageOptions(String fix);
}
