/*
 * Application class that hands out one analytics Tracker, created on the first request; the getter
 * is synchronized so concurrent first callers share one instance.
 */
package com.np.shreeairlines;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

public class App extends Application {
    private Tracker tracker;

    /** The one analytics tracker of the application. */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
