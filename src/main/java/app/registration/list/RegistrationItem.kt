package app.registration.list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.spans.Visibility

/**
 * One row of the registration (landing) list. viewType picks the row layout in
 * RegistrationAdapter: 0 login card, 1 activation-code card, 2 quick-access rows.
 */
sealed class RegistrationItem(@JvmField val viewType: Int) {

    /** The login card: heading and body from the remote config's landing content. */
    data class LoginItem(
        @JvmField val action: () -> Unit,
        @JvmField val loginTextOverride: String,
        @JvmField val heading: String?,
        @JvmField val body: String?,
    ) : RegistrationItem(0) {
        @JvmField
        val title: String? = heading

        @JvmField
        val description: String? = body

        @JvmField
        val buttonText: String = loginTextOverride
    }

    /** The activation-code card shown to a locked or unauthorized user. */
    data class CardState(@JvmField val action: () -> Unit) : RegistrationItem(1)

    /** Up to four quick-access rows; a missing row is hidden. */
    data class QuickAccessItem(@JvmField val rows: List<RowItem>) : RegistrationItem(2) {
        @JvmField
        val row1: RowItem? = rows.getOrNull(0)

        @JvmField
        val row2: RowItem? = rows.getOrNull(1)

        @JvmField
        val row3: RowItem? = rows.getOrNull(2)

        @JvmField
        val row4: RowItem? = rows.getOrNull(3)

        data class RowItem(
            @StringRes @JvmField val title: Int,
            @DrawableRes @JvmField val icon: Int?,
            @JvmField val action: () -> Unit,
        ) {
            @JvmField
            val labelRes: Int = title

            @JvmField
            val onClick: () -> Unit = action

            @JvmField
            val visibility: Visibility = Visibility.VISIBLE
        }
    }
}
