// Stand-in for Firestore's FirebaseAuthCredentialsProvider (the client of a document store that
// can't be had here): the auth provider it is handed once that is available.
package com.google.firebase.firestore.auth;

import com.google.firebase.inject.Provider;

public final class FirebaseAuthCredentialsProvider {
    public Object authProvider;

    public static void setAuthProvider(FirebaseAuthCredentialsProvider credentials, Provider<?> provider) {
        credentials.authProvider = provider.get();
    }
}
