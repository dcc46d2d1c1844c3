/*
 * Contract for chat setup from a remote-config data source, given a no-argument callback.
 */
package app.chat;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.remoteconfig.LandingDataSource;

public interface RemoteConfigInitializer {
    
    void initialize(LandingDataSource remoteConfigRepo, Function0<Unit> callback);
    
}
