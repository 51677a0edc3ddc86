package net.duohuo.core.net;

/**
 * Told of a Net request on the main thread: onResult with the reply, as buildResult made it, or
 * onError when the server could not be reached or sent no reply to read.
 */
public abstract class Task<T> {

    Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Runs on the request's thread before onResult and makes what onResult gets; the reply itself
     * by default.
     */
    public Object buildResult(Result result) {
        return result;
    }

    public abstract void onResult(T result);

    public void onError() {
    }

    /**
     * Progress of a download: the bytes so far and the length announced.
     */
    public void onProgress(long length, long totalLength) {
    }
}
