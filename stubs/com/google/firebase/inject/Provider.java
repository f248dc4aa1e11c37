// Stand-in for Firebase's com.google.firebase.inject.Provider (an AAR that cannot go on Maven's
// class path here): only the members this project calls.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
