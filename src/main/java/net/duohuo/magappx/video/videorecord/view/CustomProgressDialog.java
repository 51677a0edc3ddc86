package net.duohuo.magappx.video.videorecord.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress of a video being processed, 0 to 100, under a message; cancelled by back.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context, String message) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setMessage(message);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
