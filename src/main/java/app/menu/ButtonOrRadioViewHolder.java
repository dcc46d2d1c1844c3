/*
 * One holder class serves two menu row layouts. The constructor used fixes viewType, 0 for a
 * HeaderIconBinding and 1 for a SimpleBinding, and keeps that binding in an untyped field.
 * bindData routes to bindItem, which switches on viewType to cast the binding back and accepts
 * only the matching item: a ButtonNoDivider for 0 and a RadioGroup for any other value. Any other
 * item is logged as a UI error naming the expected simple class name, and the row is left unbound.
 */
package app.menu;

import app.binding.HeaderIconBinding;
import app.binding.SimpleBinding;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Reflection;

public final class ButtonOrRadioViewHolder extends BaseMenuViewHolder {
    /**
     * Its real type is known only through viewType. The casts in bindItem hold because each
     * constructor assigns this field and viewType as a pair.
     */
    public final Object binding4;
    public final int viewType;

    public final void bindItem(MenuItem2 menuItem2) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(menuItem2, "item");
                MenuItem2.ButtonNoDivider buttonNoDivider = (MenuItem2.ButtonNoDivider) (!(menuItem2 instanceof MenuItem2.ButtonNoDivider) ? null : menuItem2);
                if (buttonNoDivider != null) {
                    ((HeaderIconBinding) this.binding4).setViewModel(buttonNoDivider);
                    return;
                }
                LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(MenuItem2.ButtonNoDivider.class).getSimpleName());
                return;
            default:
                Intrinsics.checkNotNullParameter(menuItem2, "item");
                MenuItem2.RadioGroup radioGroup2 = (MenuItem2.RadioGroup) (!(menuItem2 instanceof MenuItem2.RadioGroup) ? null : menuItem2);
                if (radioGroup2 != null) {
                    ((SimpleBinding) this.binding4).setViewModel(radioGroup2);
                    return;
                }
                LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(MenuItem2.RadioGroup.class).getSimpleName());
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

    public ButtonOrRadioViewHolder(HeaderIconBinding headerIconBinding) {
        super(headerIconBinding);
        this.viewType = 0;
        this.binding4 = headerIconBinding;
    }

    public ButtonOrRadioViewHolder(SimpleBinding simpleBinding) {
        super(simpleBinding);
        this.viewType = 1;
        this.binding4 = simpleBinding;
    }
}
