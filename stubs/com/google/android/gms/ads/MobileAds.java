// Stand-in for the Google Mobile Ads SDK, which is not served: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Reports the initialization as complete, later on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        later(() -> listener.onInitializationComplete(new InitializationStatus() { }));
    }

    /** Runs a callback later on the main thread, as the SDK delivers its callbacks. */
    public static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
