/*
 * Binds a confirmed-trip card: an included header binding filled with a fixed icon and fixed
 * strings, and a done button whose taps call the item's click handler. The header is a contained
 * child binding, so invalidation, change notices, pending checks and execution all pass down to
 * it. Bits in dirtyFlags record header changes, a new item and a full invalidate. Only a full
 * invalidate changes this card's own views, because the item is read only when the button is
 * tapped.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import app.graphql.adapter2.AppUtils2;
import ui.listeners.ClickHandler;
import app.binding.adapters.ClickBindingAdapter;
import app.dashboard.actions.DashboardItem.ConfirmedTripItem;

public class RtDashboardCardBinding2
    extends ActionBaseBinding implements ClickHandler.ClickTarget{

    /**
     * Slot 1, the root layout, includes layout_rt_dashboard_card_content, which is bound into slot
     * 3 as the header binding.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Finds bottomDividerView by id and maps it into slot 4.
     */
    public static final android.util.SparseIntArray VIEW_IDS;
    public final View.OnClickListener clickCallback;
    /**
     * Bit 0x1 means the header changed, 0x2 a new item and 0x4 a full invalidate. Only 0x4 drives
     * work in executeBindings.
     */
    public long dirtyFlags;

    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(1, new String[]{"layout_rt_dashboard_card_content"}, new int[]{3},
            new int[]{com.solvobex.pm.internet.mobile.android.libertymutual.R.layout.layout_rt_dashboard_card_content});
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.bottomDividerView, 4);
    }

    /**
     * Instantiates a new Rt dashboard card binding 2.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public RtDashboardCardBinding2(final DataBindingComponent bindingComponent,
                                final View root) {
        // Five slots: card root, layout, button, header binding and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                RtDashboardCardBinding2.INCLUDES, RtDashboardCardBinding2.VIEW_IDS));
    }

    // The views are mapped before the base constructor runs, so they arrive here as an array.
    private RtDashboardCardBinding2(final DataBindingComponent bindingComponent,
                                final View root, final java.lang.Object[] bindings) {
        // The 1 tells the base class that one field is observed: the header, at local field id 0.
        super(bindingComponent, root, 1, (View)bindings[4], (ConstraintLayout)bindings[1],
                (IconTitleBinding)bindings[3], (Button)bindings[2]);

        dirtyFlags = -1;
        ((MaterialCardView)bindings[0]).setTag(null);
        rootLayout.setTag(null);
        // Links the header as a child of this binding.
        setContainedBinding(nativeHeader);
        doneButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any other pending bits. 0x4 alone is enough, because it redraws
            // everything this card sets.
            dirtyFlags = 0x4;
        }
        // The header is invalidated as well, so both redraw together.
        nativeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final java.lang.Object object,
                                 final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the header, and onChangeNativeHeader decides whether the change
                // counts.
                return onChangeNativeHeader((IconTitleBinding)object, fieldId);

        }
        return false;
    }

    private boolean onChangeNativeHeader(final IconTitleBinding nativeHeader,
                                         final int localFieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id is ignored.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }


    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    @Override
    public void setViewModel(final ConfirmedTripItem viewModel) {
        // executeBindings never reads item, so a new value takes effect on the next tap.
        this.item = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void onViewClicked(final int sourceId, final android.view.View view) {
        // Every source id takes the default path, since this binding has only one callback.
        switch (sourceId) {
            default:
                final ConfirmedTripItem itemModel = this.item;
                boolean androidDatabindingLibraryDataBinderMmAItemModelNull = (itemModel != null ? true : false);
                // With no item or no handler, the tap does nothing.
                if (androidDatabindingLibraryDataBinderMmAItemModelNull) {
                    final kotlin.jvm.functions.Function0<kotlin.Unit> itemModelOnClickHandler =
                            itemModel.getOnClickHandler();
                    boolean androidDatabindingLibraryDataBinderMmAItemModelOnClickHandlerNull =
                        (itemModelOnClickHandler != null ? true : false);
                    if (androidDatabindingLibraryDataBinderMmAItemModelOnClickHandlerNull) {
                        final kotlin.Unit itemModelOnClickHandlerInvoke =
                                itemModelOnClickHandler.invoke();
                    }
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The icon, texts and listener all come from fixed resources, so they are set only on a
        // full invalidate.
        if ((dirtyFlags & 0x4) != 0) {
            nativeHeader.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.home_auto_icon));
            nativeHeader.setSubtitle(getRoot().getResources().getString(R.string.
                    rt_dashboard_confirmed_trips_title));
            nativeHeader.setTitle(getRoot().getResources().getString(R.string.
                    rt_dashboard_confirmed_trips_subtitle));
            ClickBindingAdapter.setClickListener
                    (this.doneButton,clickCallback);
            // The text is looked up through the button's own resources.
            AppUtils2.setButtonText(doneButton, doneButton.getResources().getString(R.string.
                rt_dashboard_confirmed_trips_action_title));
        }
        // Runs the header's pending bindings on every pass, even when this card had no bits set.
        executeBindingsOn(nativeHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The card also counts as pending while the header has work.
        if (nativeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
