package app.remoteconfig

import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import kotlinx.coroutines.flow.SharedFlow

/**
 * Each method takes a continuation and may return the suspension marker instead of completing
 * right away.
 */
interface LandingDataSource {
    suspend fun updateRemoteConfig(trackAppStart: Boolean)

    fun getRemoteConfig(): SharedFlow<RemoteConfig>

    fun getTabFlow(): SharedFlow<RemoteConfigState>
}
