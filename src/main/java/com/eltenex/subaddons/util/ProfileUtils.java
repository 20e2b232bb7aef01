package com.eltenex.subaddons.util;

import android.os.Build;

/**
 * Describes the device that a pack was downloaded on.
 */
public final class ProfileUtils {

    private ProfileUtils() {
    }

    public static String getProfile() {
        return Build.MANUFACTURER + " " + Build.MODEL + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
