/*
 * Holds the single Api descriptor for location services, created once at class load from a new
 * client key and a LocationClientFactory; GeofencingClient binds to it.
 */
package location.internal;

import androidx.annotation.RecentlyNonNull;

import api.Api;

public class LocationServices2 {
    @RecentlyNonNull
    public static final Api<Api.Options.NoOptions> API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        LocationClientFactory locationClientFactory = new LocationClientFactory();
        API = new Api<>("LocationServices.API", locationClientFactory, clientKey);
    }
}
