// Stand-in for Firebase Realtime Database, a server that can't be had here: the value read at a
// path, null where none is stored or it is not of the asked class.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * No conversion here, where Firebase maps the value to the class or throws.
     */
    public <T> T getValue(Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
