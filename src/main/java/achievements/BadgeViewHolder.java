package achievements;

import android.support.v4.media.b_2;

import app.binding.ImageTextBaseBinding;

import com.calnoto.consumer.data.logging.LOG;

import n3.f_2;

import app.cards.SimpleNameBuilder;

/**
 * Row holder that binds an ImageTextModel to the badge layout.
 */
public final class BadgeViewHolder extends ListItemViewHolder {

    public final ImageTextBaseBinding badgeBinding;

    public BadgeViewHolder(ImageTextBaseBinding badgeBinding) {
        super(badgeBinding);
        this.badgeBinding = badgeBinding;
    }

    @Override // ui.adapter.BindingViewHolder
    public void bindData(Object obj) {
        AchievementsListItem item = (AchievementsListItem) obj;
        f_2.f(item, "item");
        // Yields null for any other item type, which is logged rather than thrown, leaving the row
        // showing its previous model.
        AchievementsListItem.ImageTextModel imageTextModel = (AchievementsListItem.ImageTextModel) (!(item instanceof AchievementsListItem.ImageTextModel) ? null : item);
        if (imageTextModel != null) {
            this.badgeBinding.setViewModel(imageTextModel);
            return;
        }
        LOG.INSTANCE.getUi().b(SimpleNameBuilder.appendSimpleName(AchievementsListItem.ImageTextModel.class, b_2.c("Failed to cast item to type ")));
    }
}
