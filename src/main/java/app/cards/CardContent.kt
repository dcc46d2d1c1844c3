package app.cards

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.menu.SettingsButton
import app.notification.NotificationData
import app.notification.NotificationType
import app.spans.MultipleFontString
import app.spans.MultipleFontText
import app.spans.Visibility
import app.tracking2.CustomEventValue
import app.tracking2.HomeCarouselEvent
import app.tracking2.ValueGroup
import ui.model.BadgeInfo
import ui.model.CardHeader

/**
 * Each card picks its view type id from the companion constants in its constructor call. A data
 * class copy() runs the constructor again, so the type is worked out anew each time.
 */
sealed class CardContent(val viewType: Int) {
    /**
     * Null means the card has no analytics value to send when it is selected.
     */
    abstract val heapEventValue: ValueGroup?

    data class Header(
        val welcomeMessage: MultipleFontText,
        val settingsButton: SettingsButton,
        val roadsideButton: RoadsideButton,
        val documentsButton: DocumentsButton,
        val myAgentButton: Any? = null
    ) : CardContent(TYPE_HEADER) {
        // The header never carries an event value, whatever its buttons hold.
        override val heapEventValue = null

        data class RoadsideButton(
            val onClick: () -> Unit
        )

        data class DocumentsButton(val iconRes: Int, val textRes: Int, val onClick: () -> Unit)
    }

    data class ESign(
        val title: String,
        val bodyText: String,
        val buttonText: String,
        val onSelectedHeapEventValue: ValueGroup?,
        val onButtonClick: () -> Unit
    ) : CardContent(TYPE_ESIGN_CARD) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class Docusign(
        val title: String,
        val bodyText: String,
        val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(TYPE_DOCUSIGN_CARD) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class Claim(
        val header: CardHeader,
        val buttonText: String?,
        val analyticsElementId: String?,
        val dateOfIncident: String,
        val lossCause: String?,
        val claimNumber: String,
        val onSelectedHeapEventValue: ValueGroup?,
        val onButtonClick: () -> Unit
    ) : CardContent(TYPE_ACTIVE_CLAIM_CARD) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class BillingNumber(
        val header: CardHeader,
        val amountDue: String,
        val descriptionColor: Int,
        val descriptionIcon: Int?,
        val description: String,
        val buttonText: String,
        val isLinkButton: Boolean,
        val onButtonClick: () -> Unit,
        val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(
        if (isLinkButton) TYPE_BILLING_WITH_CUSTOM_LINK_BUTTON else TYPE_BILLING_CARD_WITH_BUTTON
    ) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class BillingIcon(
        val header: CardHeader,
        val description: String,
        val buttonText: String,
        val onButtonClick: () -> Unit,
        val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(TYPE_BILLING_CARD_WITH_FULL_CARD_BUTTON) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class LiveContent(
        val headingTitle: String,
        val description: CharSequence,
        val descriptionClickable: Boolean,
        val onDescriptionClick: () -> Unit,
        val buttonText: String,
        val onButtonClick: () -> Unit,
        val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(TYPE_LIVE_CONTENT_CARD) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class BrideTia(
        val badgeInfo: BadgeInfo,
        val onButtonClick: () -> Unit
    ) : CardContent(if (badgeInfo.number == 0) TYPE_RIGHT_TRACK_NO_BADGES else TYPE_RIGHT_TRACK_BADGES) {
        /**
         * This value is fixed and not passed in, so every BrideTia card reports the same event.
         */
        override val heapEventValue: ValueGroup = HomeCarouselEvent.CAROUSEL_BRIDETIA
    }

    data class PolicyMismatch(
        val header: CardHeader,
        val description: String,
        val buttonText: String,
        val onButtonClick: () -> Unit,
        val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(TYPE_POLICY_MISMATCH) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class CrossSell(
        val headerIcon: Int,
        val text: MultipleFontString,
        val buttonText: String,
        val onButtonClick: () -> Unit,
        val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(TYPE_CROSS_SELL_WITH_BUTTON) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class CrossSellDisclaimer(
        val disclaimer: String,
        val onSelectedHeapEventValue: ValueGroup? = null
    ) : CardContent(TYPE_CROSS_SELL_DISCLAIMER) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class UpSell(
        val iconId: Int?,
        val headingTitle: String,
        val description: String,
        val buttonText: String,
        val onSelectedHeapEventValue: ValueGroup?,
        val onButtonClick: () -> Unit
    ): CardContent(TYPE_UPSELL) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class Notification(
        @DrawableRes override val icon: Int,
        @ColorRes val notificationColor: Int,
        val titleText: String,
        val bodyText: String?,
        val actionText: CharSequence?,
        val multipleFontBodyText: MultipleFontString? = null,
        val actionVisibility: Visibility,
        val cardType: NotificationType,
        val onActionClickCallback: (() -> Unit)? = null,
        val onDismissCallback: () -> Unit,
        val onSelectedHeapEventValue: ValueGroup? = CustomEventValue(
            HomeCarouselEvent.IN_APP_NOTIFICATION.value + ": " + titleText
        ),
    ) : CardContent(TYPE_NOTIFICATION_CARD), NotificationData {
        /**
         * These overrides are set once from the constructor values, so they always match the
         * fields they are read from.
         */
        override val title = titleText
        override val onClick = onActionClickCallback
        override val visibility = actionVisibility
        override val body = actionText
        override val buttonText = multipleFontBodyText
        override val color = notificationColor
        /**
         * This holds whatever value was passed or defaulted, null included.
         */
        override val heapEventValue = onSelectedHeapEventValue
        override val onDismiss = onDismissCallback
        override val type = cardType
        override val tag = bodyText
    }

    companion object {
        // Card view type ids

        internal const val TYPE_HEADER = 0
        internal const val TYPE_ESIGN_CARD = 2
        internal const val TYPE_ACTIVE_CLAIM_CARD = 3
        internal const val TYPE_BILLING_CARD_WITH_BUTTON = 4
        internal const val TYPE_BILLING_WITH_CUSTOM_LINK_BUTTON = 5
        internal const val TYPE_BILLING_CARD_WITH_FULL_CARD_BUTTON = 6
        internal const val TYPE_LIVE_CONTENT_CARD = 7
        internal const val TYPE_DOCUSIGN_CARD = 8
        internal const val TYPE_POLICY_MISMATCH = 9
        internal const val TYPE_RIGHT_TRACK_NO_BADGES = 10
        internal const val TYPE_RIGHT_TRACK_BADGES = 11
        internal const val TYPE_CROSS_SELL_WITH_BUTTON = 12
        internal const val TYPE_CROSS_SELL_DISCLAIMER = 13
        internal const val TYPE_UPSELL = 14
        internal const val TYPE_NOTIFICATION_CARD = 16
    }
}
