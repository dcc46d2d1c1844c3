package com.calnoto.consumer.presentation.idcard.common

import app.spans.Visibility

/**
 * Lists the ways the id card detail screen can be shown. Each value sets bottom navigation
 * visibility and whether the user counts as authenticated; only Home shows the navigation.
 */
enum class IdCardDetailDisplayStyle(
    val bottomNavVisibility: Visibility,
    val isUserAuthenticated: Boolean
) {

    Home(
        bottomNavVisibility = Visibility.VISIBLE,
        isUserAuthenticated = true
    ),

    LoggedOut(
        bottomNavVisibility = Visibility.GONE,
        isUserAuthenticated = false
    ),

    DeepLink(
        bottomNavVisibility = Visibility.GONE,
        isUserAuthenticated = true
    )
}
