/*
 * Binds an up-sell card's heading, description, icon and button text to a card layout, and passes
 * clicks on its action button to the card's onButtonClick callback. Bit 0x1 marks a new view model
 * and 0x2 a full rebind. Either bit refreshes the texts and the icon, but only the full rebind
 * attaches the click listener. The card's fields are read as plain values, so changes to the same
 * object show only after setViewModel or invalidateAll.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.cards.CardContent;
import app.binding.adapters.ClickBindingAdapter;
import ui.listeners.ClickHandler;

public class ButtonCardBinding extends ActionTextBinding implements ClickHandler.ClickTarget {

    /**
     * Made with id 1, the only receiver; onViewClicked does not check the id.
     */
    public final View.OnClickListener clickListener;

    public ButtonCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, null));
    }

    private ButtonCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatButton) bindings[4], (ImageView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);
        this.actionButton.setTag(null);
        this.iconImage.setTag(null);
        // bindings[0] is the layout root
        ((MaterialCardView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit lies inside the 0x3 mask, so it refreshes every view as well
                // as attaching the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    @Override
    public void setViewModel(CardContent.UpSellCard ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding, then schedules executeBindings instead of
        // updating views immediately.
        notifyPropertyChanged(99);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int receiverId, View view) {
        final CardContent.UpSellCard viewModel = mViewModel;
        final boolean viewModelBoolean = viewModel != null;
        final boolean viewModelOnButtonClickJavaLangObjectNull = viewModelBoolean ? viewModel.onButtonClick != null : false;

        if (viewModelOnButtonClickJavaLangObjectNull) {
        // Looked up at click time; a null view model or a null callback makes the tap a no-op.
        viewModel.onButtonClick.invoke();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int viewModelIconIdJavaLangObjectViewDataBindingSafeUnboxViewModelIconId = 0;
        CardContent.UpSellCard viewModel = mViewModel;
        long viewModelFlags = dirtyFlags & 0x3L;
        Integer viewModelIconId = null;
        String viewModelHeadingTitle = null;
        String viewModelButtonText;
        String viewModelDescription;

        // A null view model leaves every text null and the icon id null, and safeUnbox turns that
        // null id into 0 before setImageResource.
        if (viewModelFlags != 0L) {
            if (viewModel != null) {
                viewModelButtonText = viewModel.buttonText;
                viewModelDescription = viewModel.description;
                viewModelHeadingTitle = viewModel.headingTitle;
                viewModelIconId = viewModel.iconId;
            } else {
                viewModelButtonText = null;
                viewModelDescription = null;
                viewModelHeadingTitle = null;
            }
            viewModelIconIdJavaLangObjectViewDataBindingSafeUnboxViewModelIconId = ViewDataBinding.safeUnbox(viewModelIconId);
        } else {
            viewModelButtonText = null;
            viewModelDescription = null;
        }

        if (viewModelFlags != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The button's content description is set to the heading title, so accessibility
                // services read the heading rather than the button text.
                this.actionButton.setContentDescription(viewModelHeadingTitle);
            }
            TextViewBindingAdapter.setText(this.actionButton, viewModelButtonText);
            this.iconImage.setImageResource(viewModelIconIdJavaLangObjectViewDataBindingSafeUnboxViewModelIconId);
            TextViewBindingAdapter.setText(this.titleText, viewModelDescription);
            // The heading title is shown in subtitleText, and the description in titleText.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelHeadingTitle);
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            // setViewModel sets only 0x1, so the listener attached here stays in place as items
            // change.
            ClickBindingAdapter.setClickListener(this.actionButton, clickListener);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

}
