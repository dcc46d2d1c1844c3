/*
 * Binds expandable menu rows. bindData accepts any MenuItem2, but only an Expandable becomes the
 * binding's view model. Any other item type leaves the row unchanged and logs a UI error built
 * from the expected class and a "Failed to cast item to type" prefix.
 */
package app.menu;

import app.binding.ContactCardBinding;

import app.cards.SimpleNameBuilder;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.logging.LOG;

public final class ExpandableViewHolder extends BaseMenuViewHolder {
    public final ContactCardBinding binding7;

    public ExpandableViewHolder(ContactCardBinding contactCardBinding) {
        super(contactCardBinding);
        this.binding7 = contactCardBinding;
    }

    @Override
    public void bindData(MenuItem2 menuItem2) {
        Intrinsics.checkNotNullParameter(menuItem2, "item");
        MenuItem2.Expandable expandable = (MenuItem2.Expandable) (!(menuItem2 instanceof MenuItem2.Expandable) ? null : menuItem2);
        if (expandable != null) {
            this.binding7.setViewModel(expandable);
            return;
        }
        LOG.INSTANCE.getUi().e(SimpleNameBuilder.appendSimpleName(MenuItem2.Expandable.class, new StringBuilder("Failed to cast item to type ")));
    }
}
