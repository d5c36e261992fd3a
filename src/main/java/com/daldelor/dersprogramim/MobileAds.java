/*
 * Declares an initialize method, taking a context and string, whose body is empty.
 */
package com.daldelor.dersprogramim;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String s) {
    }
}
