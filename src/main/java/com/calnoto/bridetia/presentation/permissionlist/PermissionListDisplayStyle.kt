/*
 * Maps each permission list presentation to a back button visibility; only BlockingScreen hides
 * it.
 */
package com.calnoto.bridetia.presentation.permissionlist

import app.spans.Visibility

enum class PermissionListDisplayStyle(val backButtonVisibility: Visibility) {
    Settings(Visibility.VISIBLE),
    SoftBlockingScreen(Visibility.VISIBLE),
    BlockingScreen(Visibility.GONE)
}
