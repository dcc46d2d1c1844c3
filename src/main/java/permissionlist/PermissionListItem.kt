package permissionlist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of the RT permission list: PermissionListViewModel builds them, PopulatePermissionItems
 * hands them to the screen's adapter. (The code also spells it app.permissions.PermissionListItem
 * and permissionitems.PermissionListItem.)
 */
sealed class PermissionListItem {
    /**
     * One permission card: status icon, title, whether it is granted, whether it is required or
     * only recommended (importance is the tag text shown), and what a tap does (details or repair).
     */
    class CardViewModel(
        @DrawableRes val iconResId: Int,
        @StringRes val textResId: Int,
        val passed: Boolean,
        val isRequired: Boolean,
        val importance: String,
        action: () -> Any?,
    ) : PermissionListItem() {
        val onClick: () -> Unit = { action() }
    }
}
