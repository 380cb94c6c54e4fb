package com.bytedance.ies.web.jsbridge2;

/**
 * A bridge method that keeps state for one call: the bridge asks its Provider for a new instance
 * per call, hands it the parameters converted to P, and the method answers, now or later, with
 * finishWithResult or finishWithFailure. Only the first answer is sent.
 */
public abstract class StatefulMethod<P, R> {

    public interface Provider {
        StatefulMethod<?, ?> provideMethod();
    }

    interface Callback {
        void onResult(Object result);

        void onFailure(Throwable throwable);
    }

    private Callback callback;

    protected abstract void invoke(P params) throws Exception;

    /** Told when the bridge is released before this call has answered. */
    protected void onTerminate() {
    }

    protected final void finishWithResult(R result) {
        Callback current = takeCallback();
        if (current != null) {
            current.onResult(result);
        }
    }

    protected final void finishWithFailure(Throwable throwable) {
        Callback current = takeCallback();
        if (current != null) {
            current.onFailure(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    final void call(Object params, Callback callback) {
        this.callback = callback;
        try {
            invoke((P) params);
        } catch (Exception e) {
            finishWithFailure(e);
        }
    }

    final void terminate() {
        if (takeCallback() != null) {
            onTerminate();
        }
    }

    private synchronized Callback takeCallback() {
        Callback current = callback;
        callback = null;
        return current;
    }
}
