// Stand-in for Google Play services' com.google.android.gms.tasks.Task (an AAR that cannot go on
// Maven's class path here): a task that is already complete, with its result or its failure.
// Listeners added to it are called on the main thread, as the real tasks do.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    // A stand-in task is complete with its result or its failure, so never cancelled.
    public boolean isCanceled() {
        return false;
    }

    public TResult getResult() {
        if (exception != null) {
            // Play services throws RuntimeExecutionException for a failed task, keeping
            // IllegalStateException for one not yet complete.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
