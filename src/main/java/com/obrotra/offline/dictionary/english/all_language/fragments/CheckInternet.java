package com.obrotra.offline.dictionary.english.all_language.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Network checks made before a translation or a speech request.
 */
public class CheckInternet {

    /** True when the device has a connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the host of the translation page resolves. The look-up runs on its own thread, since
     * callers ask from the main thread, where Android refuses network access.
     */
    public static boolean IsInternetAvailable() {
        try {
            // Only the host name is resolved; the page itself is not requested.
            final String host = new URL(TranslationParser.pageUrl()).getHost();
            FutureTask<InetAddress> lookup = new FutureTask<>(new Callable<InetAddress>() {
                @Override
                public InetAddress call() throws Exception {
                    return InetAddress.getByName(host);
                }
            });
            new Thread(lookup).start();
            // Waits at most 5 seconds; a timeout, a failed look-up or a malformed URL all give
            // false.
            return lookup.get(5, TimeUnit.SECONDS) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
