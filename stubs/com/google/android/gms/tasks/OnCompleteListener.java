// Stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener (an AAR that
// cannot go on Maven's class path here): only the members this project calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
