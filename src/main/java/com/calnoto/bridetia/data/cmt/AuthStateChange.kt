/*
 * Two authentication states an account can move between: authenticated or deregistered.
 */
package com.calnoto.bridetia.data.cmt

enum class AuthStateChange {
    AUTHENTICATED,
    DEREGISTERED
}
