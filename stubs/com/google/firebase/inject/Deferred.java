// Stand-in for Firebase's com.google.firebase.inject.Deferred (an AAR that cannot go on Maven's
// class path here): only the handler a deferred provider is handed to once it is available.
package com.google.firebase.inject;

/**
 * Lacks Firebase's whenAvailable method.
 */
public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
