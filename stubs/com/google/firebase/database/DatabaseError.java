// Stand-in for Firebase Realtime Database, a server that can't be had here: a failed read, which
// the in-memory tree never has.
package com.google.firebase.database;

public class DatabaseError {
}
