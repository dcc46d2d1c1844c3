package com.talvario.sdk;

import android.content.Context;

/**
 * The model of background jobs that fetch new trip results: only the trip manager is made.
 */
class FetchNewResultsModel extends SimpleModel {
    private final TripManager tripManager;

    FetchNewResultsModel(Context context) {
        super(context);
        tripManager = new TripManager(this);
    }

    @Override
    public TripManager getTripManager() {
        return tripManager;
    }

    @Override
    public boolean isAuthenticated() {
        return UserManager.get(getContext()).isAuthenticated();
    }

    @Override
    public RemoteTaskScheduler getTaskScheduler() {
        return RemoteTaskScheduler.get(getContext());
    }
}
