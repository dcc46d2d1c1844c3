/*
 * Push sync job that builds a FetchNewResultsModel and ends the job when its Otto subscriber
 * receives a TripListChange event.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.TripListChange;

import com.squareup.otto.Subscribe;
public class NewResultsSync extends PushSync {

    @Override
    public Model createModel() {
        return new FetchNewResultsModel(this);
    }

    @Override
    public Object createSubscriber() {
        return new TripsChangedListener();
    }

    public class TripsChangedListener {

        @Subscribe()
        public void onTripsChanged(TripListChange event) {
            CLog.i("NewResultsSync", "onTripsChanged " + event);
            endJob();
        }
    }
}
