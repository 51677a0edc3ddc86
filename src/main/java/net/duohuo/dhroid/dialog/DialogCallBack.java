/*
 * One-method callback that DialogImpl calls from its button and list-item listeners.
 */
package net.duohuo.dhroid.dialog;

/**
 * 对话框的回调，which为按下的按钮(DialogInterface.BUTTON_*)或选中的条目
 */
public interface DialogCallBack {
	public void onClick(int which);
}
