// Stand-in for Firestore's core Transaction (the client of a document store that can't be had
// here): the documents a transaction has read, and the continuation app.actions.ActionDispatcher
// runs for it.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    public final List<Map<String, Object>> reads = new ArrayList<>();

    // The continuation of a lookup: the documents found are kept as read and handed on; a failed
    // lookup is thrown on.
    public static List<Map<String, Object>> afterLookup(Transaction transaction, Task<List<Map<String, Object>>> task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        transaction.reads.addAll(task.getResult());
        return task.getResult();
    }
}
