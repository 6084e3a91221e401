/*
 * A general three-field record: kind picks the meaning, and first and second carry the data.
 * onComplete acts only for kind 27 and does nothing for any other kind, so CompletionEntry can
 * call it on any Holder.
 */
package util;

import app.tasks.ResultSink;
import async.Promise;

/**
 * A pair; kind says what it is for.
 */
public final class Holder {
    public final int kind;
    public final Object first;
    public final Object second;

    public Holder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 27 is the completion callback of FeatureApiCall.notifyListener: the finished task,
     * second, leaves the pending map of the ResultSink in first.
     */
    public void onComplete(Promise promise) {
        if (kind == 27) {
            ((ResultSink) first).pending.remove(second);
        }
    }
}
