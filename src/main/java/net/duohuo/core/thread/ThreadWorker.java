/*
 * Runs each Task's doInBackground on a cached thread pool, then posts its closing transfer with
 * type 0.
 */
package net.duohuo.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs Tasks on a pool of worker threads.
 */
public class ThreadWorker {

    static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.doInBackground();
                } finally {
                    // Being in finally, the closing doInUI call still comes when doInBackground
                    // throws.
                    task.transfer(null, 0);
                }
            }
        });
    }
}
