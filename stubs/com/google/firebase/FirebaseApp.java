// Stand-in for Firebase's com.google.firebase.FirebaseApp: records the initialising context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static Context initializedWith;

    public static FirebaseApp initializeApp(Context context) {
        initializedWith = context;
        return new FirebaseApp();
    }
}
