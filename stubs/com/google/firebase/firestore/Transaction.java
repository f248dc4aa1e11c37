// Stand-in for Firestore's Transaction (the client of a document store that can't be had here): a
// transaction over the core transaction that keeps its reads, and the continuation
// app.actions.ActionDispatcher runs for it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Map;

public class Transaction {
    public final com.google.firebase.firestore.core.Transaction transaction;

    public Transaction(com.google.firebase.firestore.core.Transaction transaction) {
        this.transaction = transaction;
    }

    // The continuation of reading one document: the lookup's only document, kept as read by the
    // core transaction.
    public static Map<String, Object> afterGet(Transaction transaction, Task<List<Map<String, Object>>> task) throws Exception {
        List<Map<String, Object>> documents = com.google.firebase.firestore.core.Transaction.afterLookup(transaction.transaction, task);
        if (documents.size() != 1) {
            throw new IllegalStateException("A lookup of one document found " + documents.size());
        }
        return documents.get(0);
    }
}
