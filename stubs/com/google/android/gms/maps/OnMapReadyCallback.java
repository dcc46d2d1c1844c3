// Stand-in for Google Maps SDK for Android (play-services-maps), which can't run here without Google Play services: the callback getMapAsync hands the map to.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
