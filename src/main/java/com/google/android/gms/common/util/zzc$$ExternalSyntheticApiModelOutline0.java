/*
 * Static helpers that wrap Android platform APIs: they build an audio focus request builder or a
 * delegate-last class loader, and set a window's display cutout mode, so callers reach these types
 * only through this class.
 */
package com.google.android.gms.common.util;

import android.media.AudioFocusRequest;
import android.view.WindowManager;

import dalvik.system.DelegateLastClassLoader;

public final /* synthetic */ class zzc$$ExternalSyntheticApiModelOutline0 {
    public static /* bridge */ /* synthetic */ AudioFocusRequest.Builder m(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    public static /* bridge */ /* synthetic */ DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static /* bridge */ /* synthetic */ void m() {
    }

    /**
     * The mode is stored without any check, so the caller must pass one of the LayoutParams cutout
     * mode constants.
     */
    public static /* bridge */ /* synthetic */ void m(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static /* bridge */ /* synthetic */ void m$1() {
    }
}
