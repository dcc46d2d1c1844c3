package app.spans

/**
 * A view's visibility as the view models hold it; [ViewExtensionsKt.applyVisibility] maps it onto
 * the View constants.
 */
enum class Visibility {
    VISIBLE,
    INVISIBLE,
    GONE;

    companion object {
        /** Gone when [hidden], visible otherwise. */
        @JvmStatic
        fun fromHidden(hidden: Boolean): Visibility = if (hidden) GONE else VISIBLE

        /** Visible when [visible], gone otherwise. */
        @JvmStatic
        fun fromBoolean(visible: Boolean): Visibility = if (visible) VISIBLE else GONE
    }
}
