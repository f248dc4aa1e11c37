// Stand-in for Google Play services' com.google.android.gms.tasks.Continuation (an AAR that cannot
// go on Maven's class path here): only the members this project calls.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
