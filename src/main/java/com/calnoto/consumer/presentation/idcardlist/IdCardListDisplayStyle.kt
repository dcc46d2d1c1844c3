/*
 * Pairs each list style with nav visibility and login state; only LoggedOut is unauthenticated.
 */
package com.calnoto.consumer.presentation.idcardlist

import app.spans.Visibility

enum class IdCardListDisplayStyle(
	val bottomNavVisibility: Visibility,
	val isUserAuthenticated: Boolean
) {
	Home(Visibility.VISIBLE, true),
	LoggedOut(Visibility.GONE, false),
	DeepLink(Visibility.GONE, true)
}
