// Stand-in for Firestore's Query (the client of a document store that can't be had here): a query
// limited to a number of documents, and the continuation app.actions.ActionDispatcher runs for it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    public final int limit;

    public Query(int limit) {
        this.limit = limit;
    }

    // The continuation of a fetch: at most limit of the documents found, in their order; a failed
    // fetch is thrown on.
    public static List<Map<String, Object>> afterFetch(Query query, Task<List<Map<String, Object>>> task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        List<Map<String, Object>> documents = task.getResult();
        return new ArrayList<>(documents.subList(0, Math.min(query.limit, documents.size())));
    }
}
