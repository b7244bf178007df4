// Stand-in for Firebase Realtime Database, a server that can't be had here: one path of the
// in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Puts a value at this path; null removes it. */
    public void setValue(Object value) {
        if (value == null) {
            database.values.remove(path);
        } else {
            database.values.put(path, value);
        }
    }

    /**
     * Reads the exact path key only, where Firebase also returns the children under it.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = database.values.get(path);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(value)));
    }
}
