/*
 * Host stand-in: the messenger app's Application class. The real host is not in this repository;
 * this keeps only what the feature code reads, the application context.
 */
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

public class ApplicationLoader extends Application {

    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
