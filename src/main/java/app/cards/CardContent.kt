/*
 * Models each kind of card in a card list as a subclass of CardContent that carries its display
 * data, click callbacks and a view-type id passed to the base constructor. The ids are constants
 * in the companion object. Most subclasses use one fixed id, while BillingNumberCard and
 * BrideTiaCard pick one of two ids from a constructor value. Every subclass also supplies
 * heapEventValue, its tracking ValueGroup, which is usually forwarded from an
 * onSelectedHeapEventValue argument. NotificationCard also implements NotificationData by
 * returning its own fields from that interface's getters.
 */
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
 * viewType is fixed when the object is built, so a card whose view-type flag or badge count
 * changes must be rebuilt as a new instance to change its id.
 */
abstract class CardContent(val viewType: Int) {
    /**
     * A null value means the card has no tracking event of its own.
     */
    abstract val heapEventValue: ValueGroup?

    data class Header(
        @JvmField val welcomeMessage: MultipleFontText,
        @JvmField val settingsButton: SettingsButton,
        @JvmField val roadsideButton: RoadsideButton,
        @JvmField val documentsButton: DocumentsButton,
        @JvmField val myAgentButton: Any? = null
    ) : CardContent(TYPE_HEADER) {
        // The header always reports a null event, unlike the other cards, which take theirs from a
        // constructor argument.
        override val heapEventValue = null

        // These data classes hold a lambda, so their generated equals and hashCode depend on the
        // lambda fields as well as on the visible values.
        data class RoadsideButton(
            @JvmField val onClick: () -> Unit
        )

        // iconRes and textRes are plain Ints with no resource annotation, so any Int is accepted
        // here at compile time.
        data class DocumentsButton(@JvmField val iconRes: Int, @JvmField val textRes: Int, @JvmField val onClick: () -> Unit)
    }

    data class ESignCard(
        @JvmField val title: String,
        @JvmField val bodyText: String,
        @JvmField val buttonText: String,
        @JvmField val onSelectedHeapEventValue: ValueGroup?,
        @JvmField val onButtonClick: () -> Unit
    ) : CardContent(TYPE_ESIGN_CARD) {
        /**
         * Most subclasses simply forward onSelectedHeapEventValue, so the caller decides the event
         * and may pass null to report none.
         */
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class DocusignCard(
        @JvmField val title: String,
        @JvmField val bodyText: String,
        @JvmField val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(TYPE_DOCUSIGN_CARD) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    /**
     * buttonText, analyticsElementId and lossCause may be null, while dateOfIncident and
     * claimNumber are required strings.
     */
    data class ClaimCard(
        @JvmField val header: CardHeader,
        @JvmField val buttonText: String?,
        @JvmField val analyticsElementId: String?,
        @JvmField val dateOfIncident: String,
        @JvmField val lossCause: String?,
        @JvmField val claimNumber: String,
        @JvmField val onSelectedHeapEventValue: ValueGroup?,
        @JvmField val onButtonClick: () -> Unit
    ) : CardContent(TYPE_ACTIVE_CLAIM_CARD) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    /**
     * The view type depends on isLinkButton: true gives TYPE_BILLING_WITH_CUSTOM_LINK_BUTTON (5),
     * and false gives TYPE_BILLING_CARD_WITH_BUTTON (4). Two cards that differ only in this flag
     * therefore get different view types.
     */
    data class BillingNumberCard(
        @JvmField val header: CardHeader,
        @JvmField val amountDue: String,
        @JvmField val descriptionColor: Int,
        @JvmField val descriptionIcon: Int?,
        @JvmField val description: String,
        @JvmField val buttonText: String,
        @JvmField val isLinkButton: Boolean,
        @JvmField val onButtonClick: () -> Unit,
        @JvmField val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(
        if (isLinkButton) TYPE_BILLING_WITH_CUSTOM_LINK_BUTTON else TYPE_BILLING_CARD_WITH_BUTTON
    ) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class BillingIconCard(
        @JvmField val header: CardHeader,
        @JvmField val description: String,
        @JvmField val buttonText: String,
        @JvmField val onButtonClick: () -> Unit,
        @JvmField val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(TYPE_BILLING_CARD_WITH_FULL_CARD_BUTTON) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    /**
     * description is a CharSequence, so it can hold styled text. descriptionClickable is stored
     * next to onDescriptionClick and passed along with it.
     */
    data class LiveContentCard(
        @JvmField val headingTitle: String,
        @JvmField val description: CharSequence,
        @JvmField val descriptionClickable: Boolean,
        @JvmField val onDescriptionClick: () -> Unit,
        @JvmField val buttonText: String,
        @JvmField val onButtonClick: () -> Unit,
        @JvmField val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(TYPE_LIVE_CONTENT_CARD) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    /**
     * A badge number of exactly 0 picks TYPE_RIGHT_TRACK_NO_BADGES (10). Any other value,
     * including a negative one, picks TYPE_RIGHT_TRACK_BADGES (11).
     */
    data class BrideTiaCard(
        @JvmField val badgeInfo: BadgeInfo,
        @JvmField val onButtonClick: () -> Unit
    ) : CardContent(if (badgeInfo.number == 0) TYPE_RIGHT_TRACK_NO_BADGES else TYPE_RIGHT_TRACK_BADGES) {
        /**
         * This value is fixed and not passed in, so every BrideTia card reports the same event.
         */
        override val heapEventValue: ValueGroup = HomeCarouselEvent.CAROUSEL_BRIDETIA
    }

    data class PolicyMismatchCard(
        @JvmField val header: CardHeader,
        @JvmField val description: String,
        @JvmField val buttonText: String,
        @JvmField val onButtonClick: () -> Unit,
        @JvmField val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(TYPE_POLICY_MISMATCH) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    data class CrossSellCard(
        @JvmField val headerIcon: Int,
        @JvmField val text: MultipleFontString,
        @JvmField val buttonText: String,
        @JvmField val onButtonClick: () -> Unit,
        @JvmField val onSelectedHeapEventValue: ValueGroup?
    ) : CardContent(TYPE_CROSS_SELL_WITH_BUTTON) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    /**
     * The event defaults to null, so a disclaimer built with only its text reports no event.
     */
    data class CrossSellDisclaimerCard(
        @JvmField val disclaimer: String,
        @JvmField val onSelectedHeapEventValue: ValueGroup? = null
    ) : CardContent(TYPE_CROSS_SELL_DISCLAIMER) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    /**
     * iconId may be null. Unlike the billing cards, this card puts its event argument before the
     * click callback, which matters for positional calls.
     */
    data class UpSellCard(
        @JvmField val iconId: Int?,
        @JvmField val headingTitle: String,
        @JvmField val description: String,
        @JvmField val buttonText: String,
        @JvmField val onSelectedHeapEventValue: ValueGroup?,
        @JvmField val onButtonClick: () -> Unit
    ): CardContent(TYPE_UPSELL) {
        override val heapEventValue = onSelectedHeapEventValue
    }

    /**
     * If no event is given, the default is built at construction from the title. For example, a
     * title of "Renew" gives a CustomEventValue holding
     * HomeCarouselEvent.IN_APP_NOTIFICATION.value followed by ": Renew". Passing null explicitly
     * turns the event off, and the default is not used.
     */
    data class NotificationCard(
        @JvmField @DrawableRes val icon: Int,
        @JvmField @ColorRes val notificationColor: Int,
        @JvmField val titleText: String,
        @JvmField val bodyText: String?,
        @JvmField val actionText: CharSequence?,
        @JvmField val multipleFontBodyText: MultipleFontString? = null,
        @JvmField val actionVisibility: Visibility,
        @JvmField val cardType: NotificationType,
        @JvmField val onActionClickCallback: (() -> Unit)? = null,
        @JvmField val onDismissCallback: () -> Unit,
        @JvmField val onSelectedHeapEventValue: ValueGroup? = CustomEventValue(
            HomeCarouselEvent.IN_APP_NOTIFICATION.value + ": " + titleText
        ),
    ) : CardContent(TYPE_NOTIFICATION_CARD), NotificationData {
        /**
         * Each getter returns one constructor field, so NotificationData callers see the same
         * values as the card, with no copying or conversion.
         */
        override fun getTitle() = titleText
        /**
         * The action callback may be null, and it is then returned as null to NotificationData
         * callers.
         */
        override fun getOnClick() = onActionClickCallback
        override fun getVisibility() = actionVisibility
        override fun getBody() = actionText
        override fun getButtonText() = multipleFontBodyText
        override fun getColor() = notificationColor
        /**
         * heapEventValue sits among the NotificationData getters but overrides the CardContent
         * property.
         */
        override val heapEventValue = onSelectedHeapEventValue
        override fun getOnDismiss() = onDismissCallback
        override fun getType() = cardType
        override fun getTag() = bodyText
        override fun getIcon() = icon
    }

    /**
     * The ids are internal const values, so they can be used only within this module and are
     * inlined where they are read.
     */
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
        /**
         * TYPE_RIGHT_TRACK_NO_BADGES and TYPE_RIGHT_TRACK_BADGES are both chosen by BrideTiaCard,
         * depending on its badge count.
         */
        internal const val TYPE_RIGHT_TRACK_NO_BADGES = 10
        internal const val TYPE_RIGHT_TRACK_BADGES = 11
        internal const val TYPE_CROSS_SELL_WITH_BUTTON = 12
        internal const val TYPE_CROSS_SELL_DISCLAIMER = 13
        internal const val TYPE_UPSELL = 14
        /**
         * No two constants in this object share a value, so each view-type id maps back to exactly
         * one constant.
         */
        internal const val TYPE_NOTIFICATION_CARD = 16
    }
}
