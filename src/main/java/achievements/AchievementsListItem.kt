package achievements

import androidx.annotation.DrawableRes

/**
 * A row of the achievements (badges) list; viewType picks the row layout in BadgeListAdapter
 * (1 = list_item_achievements_badge).
 */
abstract class AchievementsListItem(@JvmField val viewType: Int) {
    /** A badge row: its icon (also the icon view's tag), label, content description and click. */
    data class ImageTextModel(
        @JvmField @DrawableRes val id: Int,
        @JvmField val label: String?,
        @JvmField val contentDescription: String?,
        @JvmField val onClick: (() -> Unit)?
    ) : AchievementsListItem(1)
}
