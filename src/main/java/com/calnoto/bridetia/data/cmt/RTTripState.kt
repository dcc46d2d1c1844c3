/*
 * Trip-state signals emitted on the repository's shared flow; the only one defined is a successful
 * update.
 */
package com.calnoto.bridetia.data.cmt

enum class RTTripState {
    UPDATE_SUCCESSFUL,
}
