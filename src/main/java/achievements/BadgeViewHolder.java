/*
 * Binds one achievements list item to a badge row by setting it as the row binding's view model
 * when the item is an ImageTextModel.
 */
package achievements;


import app.binding.ImageTextBaseBinding;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Intrinsics;

import app.cards.SimpleNameBuilder;

public final class BadgeViewHolder extends ListItemViewHolder {

    public final ImageTextBaseBinding badgeBinding;

    public BadgeViewHolder(ImageTextBaseBinding badgeBinding) {
        super(badgeBinding);
        this.badgeBinding = badgeBinding;
    }

    @Override // ui.adapter.BindingViewHolder
    public void bindData(AchievementsListItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Any other item type becomes null here, and the row then keeps whatever view model it
        // had; only an error naming ImageTextModel is logged.
        AchievementsListItem.ImageTextModel imageTextModel = (AchievementsListItem.ImageTextModel) (!(item instanceof AchievementsListItem.ImageTextModel) ? null : item);
        if (imageTextModel != null) {
            this.badgeBinding.setViewModel(imageTextModel);
            return;
        }
        LOG.INSTANCE.getUi().e(SimpleNameBuilder.appendSimpleName(AchievementsListItem.ImageTextModel.class, new StringBuilder("Failed to cast item to type ")));
    }
}
