/*
 * Binds a settings-footer view model to a layout holding an action button and a label. Setters set
 * bits in a dirty mask and request a rebind. executeBindings later reads that mask, pushes the
 * button text and the label's visibility, and attaches one click listener. Clicks come back
 * through onViewClicked to the model's authentication callback. Bit 1 means the view model changed
 * and bit 2 means everything is invalid; the mask is read and written only under the instance
 * lock, because setters and the rebind can run at different moments.
 */
package app.binding;

import app.binding.adapters.ClickBindingAdapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import ui.listeners.ClickHandler;
import app.menu.MenuItem2.SettingsFooter;

public class ActionButtonBinding3 extends ActionButtonBinding2 implements ClickHandler.ClickTarget {
    /**
     * Created with id 1, so ClickHandler calls onViewClicked with position 1; it is attached to
     * the button only when the full-invalidation bit is set.
     */
    public final View.OnClickListener clickListener;
    /**
     * Pending-change bits: 1 after setViewModel, 2 after invalidateAll; zero means the views
     * already match the model.
     */
    public long dirtyFlags;

    public ActionButtonBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ActionButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (MaterialTextView) bindings[2]);
        // Starts with every bit set; invalidateAll then narrows this to the full-rebind bit before
        // the first pass runs.
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.labelView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(SettingsFooter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Observers of this binding are told the property id changed before a rebind is scheduled.
        notifyPropertyChanged(80);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int position, View view) {
        // The model is read when the click happens, so a model set after binding is used without
        // reattaching the listener; a null model or a null callback makes the click do nothing,
        // and the returned Job is not used.
        SettingsFooter settingsFooter = this.viewModel;
        boolean hasViewModel = true;
        if (settingsFooter == null) {
            hasViewModel = false;
        }
        if (hasViewModel) {
            kotlin.jvm.functions.Function0<kotlinx.coroutines.Job> onClicked = settingsFooter.getOnAuthenticationButtonClicked();
            if (onClicked != null) {
                kotlinx.coroutines.Job result = onClicked.invoke();
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Visibility visibility;
        int buttonText;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking a snapshot and clearing under the lock means a setter called during this pass
            // sets a fresh bit and schedules another rebind rather than being lost.
            this.dirtyFlags = 0;
        }
        SettingsFooter viewModel = this.viewModel;
        // The model is read only when bit 1 or 2 is set; with no model, text id 0 and a null
        // visibility are used instead.
        if ((3 & dirtyFlags) == 0 || viewModel == null) {
            visibility = null;
            buttonText = 0;
        } else {
            visibility = viewModel.getLogoutWarningVisibility();
            buttonText = viewModel.getAuthenticationButtonText();
        }
        // The listener never changes after construction, so only the full-invalidation bit rewires
        // it.
        if ((dirtyFlags & 2) != 0) {
            ClickBindingAdapter.setOnClick(this.actionButton, this.clickListener);
        }
        if ((3 & dirtyFlags) != 0) {
            this.actionButton.setText(buttonText);
            // The label's visibility follows the model's logout-warning visibility, applied
            // through applyVisibility.
            ViewExtensionsKt.applyVisibility(this.labelView, visibility);
        }
    }
}
