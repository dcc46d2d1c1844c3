/*
 * Parcelable content for an info screen, with a string-resource title, a required message, and an
 * optional subtitle and button label.
 */
package com.calnoto.consumer.presentation.shared.info

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoContent(@StringRes val title: Int, val subTitle: String? = null, val message: CharSequence, val primaryButtonText: String? = null) :
    Parcelable
