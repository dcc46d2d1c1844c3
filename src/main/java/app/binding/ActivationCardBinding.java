/*
 * Binds an insured list item to a selectable card. executeBindings reads the item's selected flag
 * and name, then sets the card background, the icon tint, the label text and the checkbox state.
 * Clicks on the card layout or the checkbox come back through onViewClicked and go to the item's
 * click listener. Setters and invalidateAll only record dirty bits in mDirtyFlags under the object
 * lock and request a rebind; executeBindings later takes and clears those bits and updates only
 * the views they cover. Bit 0x1 means a new view model, and bit 0x2 means a full rebind, which
 * also attaches the two click listeners.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.bridetia.insureds.InsuredListItem;
import app.binding.adapters.ClickBindingAdapter;
import ui.listeners.ClickHandler;

public class ActivationCardBinding extends CheckboxCardBinding implements ClickHandler.ClickTarget {

    /**
     * Layout held from binding slot 1; its background switches between the selected and default
     * drawables.
     */
    public final ConstraintLayout activationCard;

    /**
     * Both listeners are ClickHandler instances made in the constructor. Each one's id (2 for A,
     * attached to the checkbox, and 1 for B, attached to the card layout) is the receiverId that
     * onViewClicked switches on.
     */
    public final View.OnClickListener clickListenerA;
    public final View.OnClickListener clickListenerB;

    public ActivationCardBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers the five tagged views into an array indexed by slot, with no
        // included layouts and no untagged view ids; the private constructor then casts each slot
        // to its view type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, null));
    }

    private ActivationCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[3], (CardView) bindings[0], (MaterialTextView) bindings[4], (AppCompatCheckBox) bindings[2]);
        // The binding tags are cleared once mapping is done, and the root view instead stores this
        // binding under R.id.dataBinding.
        this.iconImage.setTag(null);
        this.activationCard = (ConstraintLayout) bindings[1];
        this.activationCard.setTag(null);
        this.cardView.setTag(null);
        this.labelText.setTag(null);
        this.selectionCheckBox.setTag(null);
        view.setTag(R.id.dataBinding, this);
        clickListenerA = new ClickHandler(this, 2);
        clickListenerB = new ClickHandler(this, 1);
        // Replaces the all-ones starting value with the full-rebind bit, so the first
        // executeBindings sets every view and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending view-model bit is dropped; that is
                // harmless because 0x2 already falls inside the 0x3 mask that refreshes the
                // view-model views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is read through plain getters and no observable field is registered, so nothing
        // can mark the binding dirty from here; a changed item has to be passed through
        // setViewModel again.
        return false;
    }

    @Override
    public void setViewModel(InsuredListItem.InsuredItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding, then schedules executeBindings instead of
        // updating the views right away.
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int receiverId, View view) {
        switch(receiverId) {
            case 1: {
                // The view model is read at click time, so listeners attached once keep working
                // after setViewModel swaps the item. A null item or a null click listener turns
                // the click into a no-op.
                final InsuredListItem.InsuredItem viewModel = mViewModel;
                final boolean viewModelBoolean = viewModel != null;
                final boolean viewModelClickListenerJavaLangObjectNull = viewModelBoolean ? viewModel.getClickListener() != null : false;

                if (viewModelClickListenerJavaLangObjectNull) {
                viewModel.getClickListener().onInsuredSelected(viewModel.getOperatorId());
                }
                break;
            }
            // The checkbox path behaves like the card path: both report the item's operator id to
            // onInsuredSelected.
            case 2: {
                final InsuredListItem.InsuredItem viewModel = mViewModel;
                final boolean viewModelBoolean = viewModel != null;
                final boolean viewModelClickListenerJavaLangObjectNull = viewModelBoolean ? viewModel.getClickListener() != null : false;

                if (viewModelClickListenerJavaLangObjectNull) {
                viewModel.getClickListener().onInsuredSelected(viewModel.getOperatorId());
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass re-marks its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InsuredListItem.InsuredItem viewModel = mViewModel;
        long viewModelFlags = dirtyFlags & 0x3L;
        boolean viewModelJavaLangObjectNullViewModelSelected = false;
        int activationCardIconAndroidColorColorStateListandroidColorDarkTealJavaLangIntegerRValacheResourcesGetColorActivationCardIconGetContextR3ColorActivationCardIconAndroidColorColorStateListandroidColorDarkTealJavaLangIntegerRValacheResourcesGetColorActivationCardIconGetContextR2Color = 0;
        Drawable activationCardRootGContextgetDrawableViewModelJavaLangObjectNullViewModelSelectedR2DrawableRtActivationInsuredSelectedBackgroundActivationCardRootGContextgetDrawableViewModelJavaLangObjectNullViewModelSelectedR2DrawableRtActivationInsuredDefaultBackground = null;
        String viewModelJavaLangObjectNullViewModelName = null;

        if (viewModelFlags != 0L) {
            // With a null view model, selected stays false and the name stays null. The card then
            // gets the default background, the libertyBlue tint, an empty label and an unchecked
            // box.
            if (viewModel != null) {
                viewModelJavaLangObjectNullViewModelSelected = viewModel.getSelected();
                viewModelJavaLangObjectNullViewModelName = viewModel.getName();
            }
            if (viewModelFlags != 0L) {
                if (viewModelJavaLangObjectNullViewModelSelected) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }
            // Example: selected true gives rt_activation_insured_selected_background, a darkTeal
            // icon tint and a checked box; selected false gives the default background and
            // libertyBlue.
            activationCardRootGContextgetDrawableViewModelJavaLangObjectNullViewModelSelectedR2DrawableRtActivationInsuredSelectedBackgroundActivationCardRootGContextgetDrawableViewModelJavaLangObjectNullViewModelSelectedR2DrawableRtActivationInsuredDefaultBackground = AppCompatResources.getDrawable(this.activationCard.getContext(),
                    viewModelJavaLangObjectNullViewModelSelected ? R.drawable.rt_activation_insured_selected_background
                    : R.drawable.rt_activation_insured_default_background);
            activationCardIconAndroidColorColorStateListandroidColorDarkTealJavaLangIntegerRValacheResourcesGetColorActivationCardIconGetContextR3ColorActivationCardIconAndroidColorColorStateListandroidColorDarkTealJavaLangIntegerRValacheResourcesGetColorActivationCardIconGetContextR2Color = ViewDataBinding.getColorFromResource(this.iconImage,
                    viewModelJavaLangObjectNullViewModelSelected ? R.color.darkTeal : R.color.libertyBlue);
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            // setImageTintList exists only from API 21, so on older builds the icon keeps whatever
            // tint its layout gives it.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconImage.setImageTintList(ColorStateList.valueOf(activationCardIconAndroidColorColorStateListandroidColorDarkTealJavaLangIntegerRValacheResourcesGetColorActivationCardIconGetContextR3ColorActivationCardIconAndroidColorColorStateListandroidColorDarkTealJavaLangIntegerRValacheResourcesGetColorActivationCardIconGetContextR2Color));
            }
            this.activationCard.setBackground(activationCardRootGContextgetDrawableViewModelJavaLangObjectNullViewModelSelectedR2DrawableRtActivationInsuredSelectedBackgroundActivationCardRootGContextgetDrawableViewModelJavaLangObjectNullViewModelSelectedR2DrawableRtActivationInsuredDefaultBackground);
            TextViewBindingAdapter.setText(this.labelText, viewModelJavaLangObjectNullViewModelName);
            CompoundButtonBindingAdapter.setChecked(this.selectionCheckBox, viewModelJavaLangObjectNullViewModelSelected);
        }
        // Only a full rebind reattaches the listeners. setViewModel sets 0x1 alone, which leaves
        // them in place.
        if ((dirtyFlags & 0x2L) != 0L) {
            ClickBindingAdapter.setClickListener(this.activationCard, clickListenerB);
            ClickBindingAdapter.setClickListener(this.selectionCheckBox, clickListenerA);
        }
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor narrows
     * the flags to the full-rebind bit.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

}
