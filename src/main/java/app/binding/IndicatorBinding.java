/*
 * Binds a billing-number card item: the amount due goes to the title view, and the description,
 * colour and optional icon go to the subtitle view. setViewModel sets bit 0x1 and invalidateAll
 * sets 0x2. executeBindings copies and clears the mask; when either bit is present, it reads the
 * four view model fields and applies them through the text and view binding adapters. No child
 * bindings or observables are tracked, so onFieldChange always reports nothing handled.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.cards.CardContent;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import app.binding.adapters.ViewBindingAdapters;

public class IndicatorBinding extends LeftItemBinding {

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public IndicatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private IndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 of the three-slot array hold the title and subtitle views, and slot 0
        // holds the root layout. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1],
                (MaterialTextView) bindings[2]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(CardContent.BillingNumberCard ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means a view model set during binding
        // leaves new bits behind and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDescriptionColor = 0;
        Integer descriptionIcon = null;
        boolean descriptionIconNull = false;
        int descriptionIconOrDefault = 0;
        CardContent.BillingNumberCard viewModel = this.viewModel;
        String viewModelDescription = null;
        String viewModelAmountDue = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model, both texts stay null, the colour stays 0 and the icon counts
            // as missing.
            if (viewModel != null) {
                viewModelDescriptionColor = viewModel.descriptionColor;
                descriptionIcon = viewModel.descriptionIcon;
                viewModelDescription = viewModel.description;
                viewModelAmountDue = viewModel.amountDue;
            }

            descriptionIconNull = descriptionIcon == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (descriptionIconNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A missing icon is passed on as -1
            if (descriptionIconNull) {
                descriptionIconOrDefault = -1;
            } else {
                // Any non-null icon value is passed on unchanged; only null is turned into -1.
                descriptionIconOrDefault = descriptionIcon.intValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelAmountDue);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelDescription);
            // The colour is applied to the text first, and the same colour goes to setIcon
            // together with the icon value.
            ViewBindingAdapters.setTextColor(this.subtitleView, viewModelDescriptionColor);
            ViewBindingAdapters.setIcon(this.subtitleView, descriptionIconOrDefault, viewModelDescriptionColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The result depends only on this binding's own mask, because it contains no included
        // layouts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
