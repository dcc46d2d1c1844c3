/*
 * Binds section-header menu rows. Only a MenuItem2.Header is passed to the binding's setItem. Any
 * other item type leaves the row unchanged and logs a UI error built from the expected class and a
 * "Failed to cast item to type" prefix.
 */
package app.menu;

import app.binding.TextBinding;

import app.cards.SimpleNameBuilder;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.logging.LOG;

public final class HeaderViewHolder extends BaseMenuViewHolder {
    public final TextBinding binding8;

    public HeaderViewHolder(TextBinding textBinding) {
        super(textBinding);
        this.binding8 = textBinding;
    }

    @Override
    public void bindData(MenuItem2 menuItem2) {
        Intrinsics.checkNotNullParameter(menuItem2, "item");
        MenuItem2.Header header = (MenuItem2.Header) (!(menuItem2 instanceof MenuItem2.Header) ? null : menuItem2);
        if (header != null) {
            this.binding8.setItem(header);
        } else {
            LOG.INSTANCE.getUi().e(SimpleNameBuilder.appendSimpleName(MenuItem2.Header.class, new StringBuilder("Failed to cast item to type ")));
        }
    }
}
