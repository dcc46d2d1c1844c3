/*
 * Maps each ID card detail display style to a bottom navigation visibility.
 */
package com.calnoto.consumer.presentation.idcard.newyork

import app.spans.Visibility

enum class NyIdCardDetailDisplayStyle(val bottomNavVisibility: Visibility) {
    Home(Visibility.VISIBLE),
    DeepLink(Visibility.GONE)
}
