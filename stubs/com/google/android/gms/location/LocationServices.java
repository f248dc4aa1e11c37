// Stand-in for Google Play services' LocationServices (the location service is a device service
// that can't be had here): the location API key and the fused provider.
package com.google.android.gms.location;

public class LocationServices {
    public static final Object API = new Object();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
