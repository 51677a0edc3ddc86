package net.duohuo.core.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Work run by ThreadWorker: doInBackground on a worker thread, doInUI on the main thread, once
 * for each transfer made from the background and once more, with type 0, when the background
 * work is done.
 */
public class Task {

    protected Context context;

    static final Handler handler = new Handler(Looper.getMainLooper());

    public Task(Context context) {
        this.context = context;
    }

    public void doInBackground() {
    }

    public void doInUI(Object obj, Integer type) {
    }

    /**
     * Hands a value from the background to doInUI.
     */
    public void transfer(final Object obj, final Integer type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                doInUI(obj, type);
            }
        });
    }
}
