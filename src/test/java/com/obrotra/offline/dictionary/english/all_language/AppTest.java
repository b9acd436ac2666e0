package com.obrotra.offline.dictionary.english.all_language;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.TranslationServer;

/** Runs the tests with the translation stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TranslationServer.start();
    }

    /** Waits for the AsyncTasks queued so far, then runs their onPostExecute on the main looper. */
    static void settle() throws Exception {
        // SERIAL_EXECUTOR runs tasks one at a time in order, so when the marker has run every task
        // queued before it has finished.
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        // Fails the test after 20 seconds.
        marker.get(20, TimeUnit.SECONDS);
        // onPostExecute is posted to the main looper, so it runs only on this idle.
        shadowOf(getMainLooper()).idle();
    }
}
