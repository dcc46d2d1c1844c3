/*
 * Binds internal-button menu rows. bindData accepts any MenuItem2, but only a ButtonInternal is
 * passed to the binding's setItem. Any other item type leaves the row as it was and logs a UI
 * error built from the expected class and a "Failed to cast item to type" prefix.
 */
package app.menu;

import app.binding.BaseSingleBinding;

import app.cards.SimpleNameBuilder;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.logging.LOG;

public final class ButtonInternalViewHolder extends BaseMenuViewHolder {
    public final BaseSingleBinding binding3;

    public ButtonInternalViewHolder(BaseSingleBinding baseSingleBinding) {
        super(baseSingleBinding);
        this.binding3 = baseSingleBinding;
    }

    @Override
    public void bindData(MenuItem2 menuItem2) {
        Intrinsics.checkNotNullParameter(menuItem2, "item");
        MenuItem2.ButtonInternal buttonInternal = (MenuItem2.ButtonInternal) (!(menuItem2 instanceof MenuItem2.ButtonInternal) ? null : menuItem2);
        if (buttonInternal != null) {
            this.binding3.setItem(buttonInternal);
        } else {
            LOG.INSTANCE.getUi().e(SimpleNameBuilder.appendSimpleName(MenuItem2.ButtonInternal.class, new StringBuilder("Failed to cast item to type ")));
        }
    }
}
