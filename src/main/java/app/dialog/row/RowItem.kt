/*
 * Models dialog list rows as a sealed hierarchy with two subclasses, each fixing a view type: 0
 * for ButtonRow and 1 for AlertRow. Both implement Content, so shared code can read title,
 * secondary text, kind, labels and primary-button enabled state without knowing the subclass.
 * Visibilities, enabled state and several texts sit in ObservableField holders, so set() on a
 * holder reaches whatever views observe it.
 */
package app.dialog.row

import androidx.databinding.ObservableField
import app.spans.Visibility
import kotlin.jvm.functions.Function0 as ActionCallback
import belnotor.DriverRowListItem

/**
 * Code that picks a layout per row can switch on viewType; a further subclass would have to pass a
 * value other than 0 or 1 to be told apart.
 */
sealed class RowItem(val viewType: Int) {

    interface Content {
        val title: String
        val secondaryText: ObservableField<String>?
        val itemType: Kind
        val labels: List<String>?
        val primaryButtonEnabled: ObservableField<Boolean>
    }

    enum class Kind {
        STATIC,
        PERMISSION
    }

    /**
     * Unless given, both buttons start GONE, the primary button enabled, and the listeners null.
     */
    class ButtonRow(
        val iconResId: Int,
        override var itemType: Kind,
        var titleText: String,
        var messageText: ObservableField<CharSequence>?,
        override var primaryButtonEnabled: ObservableField<Boolean> = ObservableField(true),
        override var secondaryText: ObservableField<String>? = null,
        var primaryButtonVisibility: ObservableField<Visibility>? = ObservableField(Visibility.GONE),
        val primaryClickListener: ActionCallback<Unit>? = null,
        val footnote: String? = null,
        var secondaryButtonVisibility: ObservableField<Visibility> = ObservableField(Visibility.GONE),
        val secondaryClickListener: ActionCallback<Unit>? = null,
        override val labels: List<String>? = null
    ) : RowItem(0), Content
    {
        /**
         * The tutorial's page under the names TutorialFragment gives it: the primary button's text
         * is secondaryText, the secondary button's text the footnote, the page's permissions its labels.
         */
        constructor(
            imageVector: Int,
            itemType: Kind,
            titleText: String,
            messageText: ObservableField<CharSequence>?,
            primaryButtonText: ObservableField<String>? = null,
            primaryButtonVisibility: ObservableField<Visibility>? = ObservableField(Visibility.GONE),
            primaryUserAction: (() -> Unit)? = null,
            permissions: List<String>? = null,
            secondaryButtonText: String? = null,
            secondaryButtonVisibility: ObservableField<Visibility> = ObservableField(Visibility.GONE),
            secondaryUserAction: (() -> Unit)? = null,
        ) : this(imageVector, itemType, titleText, messageText, ObservableField(true), primaryButtonText,
            primaryButtonVisibility, primaryUserAction as ActionCallback<Unit>?, secondaryButtonText, secondaryButtonVisibility,
            secondaryUserAction as ActionCallback<Unit>?, permissions)

        // Read from titleText on each access, so reassigning titleText changes what Content users
        // see.
        override val title: String
            get() = titleText
    }

    /**
     * Enabled state, alert visibility, alert text and items have no defaults, so every caller
     * supplies them; alertItems alone may be null.
     */
    class AlertRow(
        val iconResId: Int,
        override var itemType: Kind,
        var titleText: String,
        var messageText: ObservableField<CharSequence>?,
        override var secondaryText: ObservableField<String>? = null,
        var primaryButtonVisibility: ObservableField<Visibility>? = ObservableField(Visibility.GONE),
        val primaryClickListener: ActionCallback<Unit>? = null,
        val footnote: String? = null,
        var secondaryButtonVisibility: ObservableField<Visibility> = ObservableField(Visibility.GONE),
        val secondaryClickListener: ActionCallback<Unit>? = null,
        override var primaryButtonEnabled: ObservableField<Boolean>,
        var alertVisibility: ObservableField<Visibility>,
        val alertText: ObservableField<String>,
        val alertItems: List<DriverRowListItem>?
    ) : RowItem(1), Content {
        /**
         * Unlike alertTitle, which wraps titleText once at construction, title follows later
         * reassignments of titleText.
         */
        override val title: String
            get() = titleText

        // Alert rows never carry labels.
        override val labels: List<String>?
            get() = null

        // The names the invite-drivers binding (app.binding.BelnoTorBinding) reads.
        @JvmField val alertTitle = ObservableField(titleText)
        /**
         * Each alias takes the property's reference when the row is built; assigning a new holder
         * to the var later leaves the alias on the old one.
         */
        @JvmField val message = messageText
        @JvmField val primaryItem = primaryButtonVisibility
        /**
         * primaryLabel carries secondaryText and secondaryLabel carries footnote, the same
         * button-text roles ButtonRow's secondary constructor gives them.
         */
        @JvmField val primaryLabel = secondaryText
        @JvmField val primaryEnabled = primaryButtonEnabled
        @JvmField val secondaryItem = secondaryButtonVisibility
        @JvmField val secondaryLabel = footnote
        @JvmField val alertExtra = alertVisibility
    }
}
