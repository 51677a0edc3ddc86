/*
 * Gives InjectUtil a root view, and through it a Context, for objects that are neither Activity,
 * Fragment nor View.
 */
package net.duohuo.dhroid.ioc;

import android.view.View;

/**
 * 自带内容view的对象(如PopupWindow)，InjectUtil在其中查找view
 */
public interface ContentView {
	public View getContentView();
}
