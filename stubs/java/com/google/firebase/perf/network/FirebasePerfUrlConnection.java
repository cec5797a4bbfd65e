/*
 * Stand-in for Firebase Performance Monitoring's URL instrumentation: no metrics can be sent
 * here, so the calls pass straight through.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Returns the connection unchanged (the caller casts it back to URLConnection). */
    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
