/*
 * One holder class serves two menu row layouts. The constructor used fixes viewType, 0 for a
 * CardBinding2 and 1 for a ListItemBinding, and keeps that binding in an untyped field. bindData
 * routes to bindItem, which switches on viewType to cast the binding back and accepts only the
 * matching item: a Description for 0 and a Switch for any other value. Any other item is logged as
 * a UI error naming the expected simple class name and is not bound.
 */
package app.menu;

import app.binding.CardBinding2;
import app.binding.ListItemBinding;

import kotlin.jvm.internal.Intrinsics;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Reflection;

public final class SwitchOrDescriptionViewHolder extends BaseMenuViewHolder {
    /**
     * Its real type is known only through viewType. The casts in bindItem stay valid because each
     * constructor sets this field and viewType together.
     */
    public final Object binding6;
    public final int viewType;

    public final void bindItem(MenuItem2 menuItem2) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(menuItem2, "item");
                MenuItem2.Description description = (MenuItem2.Description) (!(menuItem2 instanceof MenuItem2.Description) ? null : menuItem2);
                if (description != null) {
                    ((CardBinding2) this.binding6).setViewModel(description);
                    return;
                }
                LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(MenuItem2.Description.class).getSimpleName());
                return;
            default:
                Intrinsics.checkNotNullParameter(menuItem2, "item");
                MenuItem2.Switch switchItem = (MenuItem2.Switch) (!(menuItem2 instanceof MenuItem2.Switch) ? null : menuItem2);
                if (switchItem != null) {
                    ((ListItemBinding) this.binding6).setViewModel(switchItem);
                    return;
                }
                LOG.INSTANCE.getUi().e("Failed to cast item to type " + Reflection.getOrCreateKotlinClass(MenuItem2.Switch.class).getSimpleName());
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

    public SwitchOrDescriptionViewHolder(CardBinding2 cardBinding2) {
        super(cardBinding2);
        this.viewType = 0;
        this.binding6 = cardBinding2;
    }

    public SwitchOrDescriptionViewHolder(ListItemBinding listItemBinding) {
        super(listItemBinding);
        this.viewType = 1;
        this.binding6 = listItemBinding;
    }
}
