package app.chat;

import functions.ActionCallback;
import lang.Unit;
import app.remoteconfig.LandingDataSource;

/**
 * Sets up chat from remote config and reports completion through the callback.
 */
public interface RemoteConfigInitializer {
    
    void initialize(LandingDataSource remoteConfigRepo, ActionCallback<Unit> callback);
    
}
