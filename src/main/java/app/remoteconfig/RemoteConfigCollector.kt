@file:JvmName("RemoteConfigCollector")

package app.remoteconfig

import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import kotlinx.coroutines.flow.take

/**
 * Reads only the first remote config emitted, runs action on it and then stops collecting.
 */
suspend fun LandingDataSource.collectRemoteConfig(action: suspend (RemoteConfig) -> Unit) {
    // The limit of 1 ends collection after one value, so later config updates never reach
    // action.
    getRemoteConfig().take(1).collect { value -> action(value) }
}
