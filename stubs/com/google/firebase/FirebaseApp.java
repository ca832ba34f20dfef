// Stand-in for Firebase's app handle: the context and the key that names its files.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private Context applicationContext;
    private String persistenceKey;

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getPersistenceKey() {
        return persistenceKey;
    }
}
