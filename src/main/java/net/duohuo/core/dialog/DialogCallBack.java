package net.duohuo.core.dialog;

/**
 * Told which button closed a dialog: DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
public interface DialogCallBack {
    void onClick(int which);
}
