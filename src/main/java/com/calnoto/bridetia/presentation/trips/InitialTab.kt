/*
 * Lists the two trip tabs, unconfirmed and confirmed, in that order.
 */
package com.calnoto.bridetia.presentation.trips

enum class InitialTab {
    UNCONFIRMED,
    CONFIRMED
}
