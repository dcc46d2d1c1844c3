/*
 * Lists the fetch states: Idle, Loading, Successful with its config, Unavailable when offline,
 * Failed otherwise.
 */
package app.remoteconfig

import com.calnoto.consumer.data.remoteconfig.RemoteConfig

sealed class RemoteConfigState {
    object Loading : RemoteConfigState()
    object Idle : RemoteConfigState()
    data class Successful(val remoteConfig: RemoteConfig) : RemoteConfigState()
    object Unavailable : RemoteConfigState()
    object Failed : RemoteConfigState()
}
