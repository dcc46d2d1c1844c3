// Stand-in for Google Maps SDK for Android (play-services-maps), which can't run here without Google Play services: initialising needs nothing here and always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns ConnectionResult.SUCCESS (0): the stand-in map needs no Google Play services. */
    public static synchronized int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        return 0;
    }
}
