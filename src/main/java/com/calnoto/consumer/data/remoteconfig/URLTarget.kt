/*
 * Kinds of link target; Moshi matches JSON strings by constant name and fails on unknown names.
 */
package com.calnoto.consumer.data.remoteconfig

enum class URLTarget {
  AUTHENTICATED, UNAUTHENTICATED, EXTERNAL, PHONE
}
