/*
 * Names the three environments RemoteConfig can declare, matched by constant name.
 */
package com.calnoto.consumer.data.remoteconfig

enum class Environment {
    DEV,
    TEST,
    PROD,
}
