/*
 * Defines three display styles, each fixing secondary button visibility: shown for TUTORIAL and
 * SOFT_ROADBLOCK, gone for SCREEN.
 */
package com.calnoto.bridetia.presentation.belnoTor

import app.spans.Visibility

enum class BelnoTorDisplayStyle(
    val secondaryButtonVisibility: Visibility
    ) {
    TUTORIAL(secondaryButtonVisibility = Visibility.VISIBLE),
    SOFT_ROADBLOCK(secondaryButtonVisibility = Visibility.VISIBLE),
    SCREEN(secondaryButtonVisibility = Visibility.GONE)
}
