/*
 * Defines every kind of row a menu list can show, each carrying its text and the callbacks fired
 * by user input. The type code groups kinds, and the three button kinds share code 0.
 */
package app.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.spans.Visibility
import kotlinx.coroutines.Job

/**
 * Being data classes, rows compare by all constructor fields, including lambda references.
 */
sealed class MenuItem2(val type: Int) {

    // Buttons

    data class ButtonNoDivider(
        val title: String,
        @DrawableRes
        val icon: Int? = null,
        val args: List<Any> = emptyList(),
        val onClick: () -> Unit,
    ) : MenuItem2(type = 0)

    /**
     * Unlike the other buttons, both fields are var, so its equality and hash change when
     * reassigned.
     */
    data class ButtonInternal(
        var title: String,
        var onClick: () -> Unit,
    ) : MenuItem2(type = 0)

    data class Button(
        val title: String,
        @DrawableRes
        val icon: Int? = null,
        val args: List<Any> = emptyList(),
        val onClick: () -> Unit,
    ) : MenuItem2(type = 0)

    /**
     * The click callback returns a Job rather than Unit.
     */
    data class SettingsFooter(val logoutWarningVisibility: Visibility,
                              @StringRes val authenticationButtonText: Int,
                              val onAuthenticationButtonClicked: () -> Job) : MenuItem2(type = 2)

    data class Switch(
        val text: String,
        val checked: Boolean,
        val onCheckedChanged: (checked: Boolean) -> Unit,
    ) : MenuItem2(type = 3)

    data class Header(val text: String) : MenuItem2(type = 4)

    data class Description(val text: String) : MenuItem2(type = 5)

    /**
     * isExpanded is var and part of equality, so toggling it changes whether lookups by equals
     * find the row.
     */
    data class Expandable(val title : String,
                          val description : String,
                          var isExpanded: Boolean,
                          val onExpandedChanged: (Expandable, expanded: Boolean) -> Unit
    ) : MenuItem2(type = 6)

    // Application version text
    data class AppVersionText(val versionNumber: String) : MenuItem2(type = 1)

    data class RadioGroup(
            val items: List<String>,
            val initialCheckedItem: String,
            val onCheckedChanged: (String) -> Unit) : MenuItem2(type = 8)
}
