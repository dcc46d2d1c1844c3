package app.infomodal

/**
 * One row of the scoring info modal; [viewType] picks its layout in InfoModalAdapter (1 title,
 * 2 expandable section, 3 subtitle, 4 table header, 5 table row, 6 footnote).
 */
sealed class InfoModalItem(@JvmField val viewType: Int) {

    class TextItem(@JvmField val text: String) : InfoModalItem(1)

    /**
     * [onToggle] gets the item and the expanded state it is to take.
     */
    class ExpandableItem(
        @JvmField val title: String,
        @JvmField val description: CharSequence,
        @JvmField var expanded: Boolean,
        @JvmField val onToggle: (ExpandableItem, Boolean) -> Unit
    ) : InfoModalItem(2)

    class SubtitleItem(@JvmField val text: String) : InfoModalItem(3)

    class DetailItem(@JvmField val label: String, @JvmField val value: String) : InfoModalItem(4)

    /**
     * A rating row; [isCurrent] marks the user's current rating.
     */
    class LabelModel(
        @JvmField val label: String,
        @JvmField val value: CharSequence,
        @JvmField val isCurrent: Boolean
    ) : InfoModalItem(5)

    class ContentItem(@JvmField val text: String) : InfoModalItem(6)
}
