/*
 * Binds a PromptConfig to a card holding a label, a check box and a clickable inner layout.
 * Setting the view model or invalidating only raises bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, then pushes the model's style
 * and dismissible state into the views. Taps reach onViewClicked through the ClickHandler
 * listener, which reads the view model that is current at tap time.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;

import app.binding.adapters.ClickBindingAdapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.ClickHandler;
import ui.model.PromptConfig;

public class ActivationInsuredBindingImpl extends CheckableTextBinding implements ClickHandler.ClickTarget {

    /**
     * Bit 0 (value 1) marks a new view model and bit 1 (value 2) a full invalidation. The starting
     * value -1 holds until the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public final View.OnClickListener clickListener;

    public final ConstraintLayout mboundView0;

    public ActivationInsuredBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The four slots come from the inflated tree: the root card at 0, the inner layout at 1,
        // the check box at 2 and the label at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActivationInsuredBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[3]
                , (AppCompatCheckBox) bindings[2]
        );
        // Clearing the tags removes the markers mapBindings used to find these views, so they are
        // not left on the views.
        this.labelView.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        // Storing the binding under R.id.dataBinding lets later lookups on the root view return
        // this instance instead of binding again.
        root.setTag(R.id.dataBinding, this);
        // This binding is passed as the ClickTarget, whose onViewClicked handles the taps; 1 is
        // the source id for this single listener.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, leaving only bit 1, which executeBindings treats as
            // rebuild everything, including the click listener.
            dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public void setViewModel(PromptConfig viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORing keeps a pending full invalidation when the model is set before the first
            // rebind has run.
            dirtyFlags |= 1;
        }
        // Listeners registered for property id 47 are told of the change, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero observable local fields, so there is no field change to
        // react to.
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // The field is read once, so the null checks and the call use the same model. A null model
        // or a null onClick makes the tap do nothing.
        final PromptConfig viewModel = this.viewModel;
        boolean viewModelNonNull0 = viewModel != null;
        if (viewModelNonNull0) {
            final kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnClick1 = viewModel.getOnClick();
            boolean viewModelOnClickNonNull2 = viewModelOnClick1 != null;
            if (viewModelOnClickNonNull2) {
                viewModelOnClick1.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and the bits cleared under the lock. Changes raised after this
            // point set fresh bits and cause another pass rather than being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PromptConfig viewModel = this.viewModel;
        boolean viewModelDismissible1 = false;
        Drawable viewModelStyleMboundView0DrawableCompatGetDrawableMboundView0ContextViewModelStyle = null;
        int viewModelStyle0 = 0;

        // Mask 3 covers either a new model or a full invalidation. With a null model the style
        // stays 0 and dismissible stays false, so the default background and an unchecked box are
        // applied.
        if ((dirtyFlags & 3) != 0) {



            if (viewModel != null) {
                // read viewModel.style
                viewModelStyle0 = viewModel.getStyle();
                // read viewModel.dismissible
                viewModelDismissible1 = viewModel.isDismissible();
            }
            if ((dirtyFlags & 3) != 0) {
                if (viewModelDismissible1) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }


            // read viewModel.dismissible ? @drawable/rt_activation_insured_selected_background : @drawable/rt_activation_insured_default_background
            viewModelStyleMboundView0DrawableCompatGetDrawableMboundView0ContextViewModelStyle = AppCompatResources.getDrawable(this.mboundView0.getContext(), viewModelDismissible1 ? R.drawable.rt_activation_insured_selected_background : R.drawable.rt_activation_insured_default_background);
        }
        // The style int goes to TextView.setText(int), which treats it as a string resource id.
        // The background chosen above is the selected drawable when dismissible and the default
        // one otherwise, and the check box mirrors the same flag.
        if ((dirtyFlags & 3) != 0) {

            this.labelView.setText(viewModelStyle0);
            this.mboundView0.setBackground(viewModelStyleMboundView0DrawableCompatGetDrawableMboundView0ContextViewModelStyle);
            // checked state of the check box
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelDismissible1);
        }
        // Only the full-invalidation bit attaches the listener, so it is set on the first pass and
        // after invalidateAll, not on every model change.
        if ((dirtyFlags & 2) != 0) {

            // click listener of the root layout
            ClickBindingAdapter.setOnClick(this.mboundView0, clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
