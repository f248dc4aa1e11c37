// Stand-in for Firestore's FirebaseFirestore (the client of a document store that can't be had
// here): the continuation app.actions.ActionDispatcher runs for it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class FirebaseFirestore {
    public boolean terminated;

    // The continuation of the client's shutdown: a failed shutdown is thrown on, a finished one
    // leaves the client terminated.
    public static Void afterShutdown(FirebaseFirestore firestore, Task<Void> task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        firestore.terminated = true;
        return null;
    }
}
