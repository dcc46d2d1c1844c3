/*
 * One holder class serves two menu row layouts. The constructor used fixes viewType, 0 for an
 * IconCardBinding and 1 for an ActionButtonBinding2, and stores that binding in an untyped field.
 * bindData routes to bindItem, which switches on viewType to cast the binding back and to accept
 * only the matching item: a Button for 0 and a SettingsFooter for any other value. A mismatched
 * item is logged as a UI error and left unbound.
 */
package app.menu;

import app.binding.ActionButtonBinding2;
import app.binding.IconCardBinding;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Reflection;

public final class ButtonListViewHolder extends BaseMenuViewHolder {
    /**
     * Holds whichever binding the constructor received, and only viewType tells its real type. The
     * casts in bindItem stay valid because each constructor sets both fields together.
     */
    public final Object binding5;
    public final int viewType;

    public final void bindItem(MenuItem2 menuItem2) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(menuItem2, "item");
                MenuItem2.Button button2 = (MenuItem2.Button) (!(menuItem2 instanceof MenuItem2.Button) ? null : menuItem2);
                if (button2 != null) {
                    ((IconCardBinding) this.binding5).setViewModel(button2);
                    return;
                }
                LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(MenuItem2.Button.class).getSimpleName());
                return;
            default:
                Intrinsics.checkNotNullParameter(menuItem2, "item");
                MenuItem2.SettingsFooter settingsFooter = (MenuItem2.SettingsFooter) (!(menuItem2 instanceof MenuItem2.SettingsFooter) ? null : menuItem2);
                if (settingsFooter != null) {
                    ((ActionButtonBinding2) this.binding5).setViewModel(settingsFooter);
                    return;
                }
                LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(MenuItem2.SettingsFooter.class).getSimpleName());
                return;
        }
    }

    @Override
    public final void bindData(MenuItem2 menuItem2) {
        switch (this.viewType) {
            case 0:
                bindItem(menuItem2);
                return;
            default:
                bindItem(menuItem2);
                return;
        }
    }

    public ButtonListViewHolder(IconCardBinding iconCardBinding) {
        super(iconCardBinding);
        this.viewType = 0;
        this.binding5 = iconCardBinding;
    }

    public ButtonListViewHolder(ActionButtonBinding2 actionButtonBinding2) {
        super(actionButtonBinding2);
        this.viewType = 1;
        this.binding5 = actionButtonBinding2;
    }
}
