/*
 * Adds and removes geofences through the Api declared in LocationServices2, with default settings
 * and no options. Each method builds a TaskApiCall holding the call object that runs against the
 * connected service, then hands it to execute and returns the resulting task.
 */
package location.internal;

import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import api.Api;
import api.ApiClient;
import calls.IndexedCall;
import remote.TaskApiCall;
import tasks.Task2;

public class GeofencingClient extends ApiClient<Api.Options.NoOptions> {
    public GeofencingClient(@RecentlyNonNull Context context) {
        super(context, LocationServices2.API, Api.Options.NO_OPTIONS, ApiClient.Settings.DEFAULT);
    }

    @RecentlyNonNull
    public Task2<Void> addGeofences(@RecentlyNonNull GeofencingRequest geofencingRequest, @RecentlyNonNull PendingIntent pendingIntent) {
        String str = this.attributionTag;
        // Copies the request with this client's attributionTag added, leaving the caller's request
        // unchanged.
        GeofencingRequest requestWithTag = new GeofencingRequest(geofencingRequest.geofences, geofencingRequest.initialTrigger, geofencingRequest.tag, str);
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        // CallbackWrapper.accept reads this pair as the request and the intent when the call runs.
        builder.call = new CallbackWrapper(requestWithTag, pendingIntent);
        builder.methodKey = 2424;
        return execute(1, builder.build());
    }

    @RecentlyNonNull
    public Task2<Void> removeGeofences(@RecentlyNonNull PendingIntent pendingIntent) {
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        builder.call = new IndexedCall(pendingIntent, 2);
        builder.methodKey = 2425;
        return execute(1, builder.build());
    }
}
