/*
 * Binds app-version menu rows. bindData accepts any MenuItem2, but only an AppVersionText is set
 * as the binding's text model. Any other item type leaves the binding untouched and logs a UI
 * error built from the expected class and a "Failed to cast item to type" prefix.
 */
package app.menu;

import app.binding.SingleTextBinding;

import app.cards.SimpleNameBuilder;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.logging.LOG;

public final class AppVersionViewHolder extends BaseMenuViewHolder {
    public final SingleTextBinding binding2;

    public AppVersionViewHolder(SingleTextBinding singleTextBinding) {
        super(singleTextBinding);
        this.binding2 = singleTextBinding;
    }

    @Override
    public void bindData(MenuItem2 menuItem2) {
        Intrinsics.checkNotNullParameter(menuItem2, "item");
        MenuItem2.AppVersionText appVersionText = (MenuItem2.AppVersionText) (!(menuItem2 instanceof MenuItem2.AppVersionText) ? null : menuItem2);
        if (appVersionText != null) {
            this.binding2.setTextModel(appVersionText);
        } else {
            LOG.INSTANCE.getUi().e(SimpleNameBuilder.appendSimpleName(MenuItem2.AppVersionText.class, new StringBuilder("Failed to cast item to type ")));
        }
    }
}
