/*
 * Implements InsuredsBinding and acts as the click target for three views. Dirty bits come from
 * setViewModel and invalidateAll directly, and from onFieldChange when the header include or the
 * view model's isInsuredSelected observable reports a change. executeBindings clears the bits
 * under the lock and re-registers the observable. It then enables and styles the call support
 * button from that observable, attaches click listeners on a full rebind, and shows the toolbar
 * and the repository's user id. Clicks come back through onViewClicked, keyed by callback id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking2.ActivationButton;
import app.bridetia.insureds.OnActivateHandler;
import app.bridetia.insureds.RTInsuredsViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listeners.ClickHandler;
import ui.model.Header;
import app.binding.adapters.ClickBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;

public class InsuredsBindingImpl extends InsuredsBinding implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;

    static {
        // Nine slots: 0 is the scroll container, 1 the content layout hosting the header include
        // in slot 6, 2 body text, 3 call support button, 4 title text, 5 footer text, 7 screen
        // header text and 8 the RecyclerView.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"layout_native_header"}, new int[]{6}, new int[]{R.layout.layout_native_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.screenHeaderTextView, 7);
        sViewsWithIds.put(R.id.insuredsRecyclerView, 8);
    }

    public InsuredsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private InsuredsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (AppCompatButton) bindings[3], (MaterialTextView) bindings[4], (ToolbarBinding) bindings[6], (RecyclerView) bindings[8], (NestedScrollView) bindings[0], (ConstraintLayout) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[7], (MaterialTextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.callSupportButton.setTag(null);
        this.titleTextView.setTag(null);
        setContainedBinding(this.headerInclude);
        this.scrollContainer.setTag(null);
        this.contentContainer.setTag(null);
        this.bodyTextView.setTag(null);
        this.footerTextView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Callback ids route clicks. Id 2 comes from the title text, id 3 from the footer text,
        // and id 1 from the call support button, as wired in executeBindings.
        this.mCallback1 = new ClickHandler(this, 2);
        this.mCallback2 = new ClickHandler(this, 3);
        this.mCallback3 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 1 means the header include changed, 2 isInsuredSelected changed, 4 the view
            // model was set, and 8 a full rebind.
            this.mDirtyFlags = 8L;
        }
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is treated as the header include. Local field 1 is the observable
        // registered by updateRegistration in executeBindings. Any other id is ignored.
        if (localFieldId == 0) {
            return onChangeHeaderInclude((ToolbarBinding) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeHeaderInclude(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {

            this.mDirtyFlags |= 1L;

            return true;
        }
    }

    private boolean onChangeViewModelLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {

            this.mDirtyFlags |= 2L;

            return true;
        }
    }

    @Override // app.binding.InsuredsBinding
    public void setViewModel(RTInsuredsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override // ui.listeners.ClickHandler.ClickTarget
    public final void onViewClicked(int callbackId, View view) {
        boolean hasViewModel = false;
        // Id 1 is handled last, id 2 in the middle branch and id 3 in the innermost branch. Any
        // other id returns without action.
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId == 3) {
                    RTInsuredsViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        hasViewModel = true;
                    }
                    if (hasViewModel) {
                        // The terms link is followed only when the view model has targeted URLs.
                        // Otherwise the click is not tracked either.
                        TargetedUrls termsUrl = viewModel.targetedUrls;
                        if (termsUrl != null) {
                            viewModel.trackClick(ActivationButton.TERMS_AND_CONDITION_LINK);
                            viewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(termsUrl));
                        }
                    }
                    return;
                }
                return;
            }
            RTInsuredsViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                viewModel.trackClick(ActivationButton.CALL_CUSTOMER_SUPPORT_BUTTON);
                // Tracks the click, then posts to the view model's commands a navigation command
                // built from a fixed number with the PHONE target.
                viewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(new TargetedUrls("1-800-555-0100", URLTarget.PHONE)));
                return;
            }
            return;
        }
        RTInsuredsViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            // Tracking happens before the selection check, so a tap with nothing selected is still
            // recorded.
            viewModel.trackClick(ActivationButton.ACTIVATE_BUTTON);
            // Activation only starts once an insured has been selected
            if (viewModel.selectedOperatorId.length() > 0) {
                viewModel.launch(new OnActivateHandler(viewModel));
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String userId;
        Header toolbar;
        long dirtyFlags;
        boolean enabled;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RTInsuredsViewModel viewModel = this.mViewModel;
        // Mask 14 is bits 2, 4 and 8, and mask 12 is bits 4 and 8. Example: isInsuredSelected
        // flips and onFieldChange sets bit 2. 2 & 14 is nonzero, so the button is refreshed, but 2
        // & 12 is zero, so the header and body text are left as they are.
        if ((14 & dirtyFlags) != 0) {
            if ((dirtyFlags & 12) == 0 || viewModel == null) {
                userId = null;
                toolbar = null;
            } else {
                userId = viewModel.rtTelematicsRepo.getUserId();
                toolbar = viewModel.header;
            }
            // Re-registering local field 1 on every pass keeps this binding listening to whichever
            // observable the current view model holds. It stops listening to the old one when the
            // model changes or is null.
            ObservableBoolean loading = viewModel != null ? viewModel.isInsuredSelected : null;
            updateRegistration(1, loading);
            // A missing view model or observable leaves the button disabled.
            enabled = loading != null ? loading.get() : false;
        } else {
            userId = null;
            toolbar = null;
            enabled = false;
        }
        if ((dirtyFlags & 14) != 0) {
            this.callSupportButton.setEnabled(enabled);
            // Bold label while the button is enabled, normal otherwise
            if (enabled) {
                this.callSupportButton.setTypeface(null, 1);
            } else {
                this.callSupportButton.setTypeface(null, 0);
            }
        }
        // Listeners are attached only on a full rebind because the callbacks are created once, in
        // the constructor.
        if ((8 & dirtyFlags) != 0) {
            ClickBindingAdapter.setClickListener(this.callSupportButton, this.mCallback3);
            ClickBindingAdapter.setClickListener(this.titleTextView, this.mCallback1);
            ClickBindingAdapter.setClickListener(this.footerTextView, this.mCallback2);
        }
        if ((dirtyFlags & 12) != 0) {
            this.headerInclude.setToolbarModel(toolbar);
            TextViewBindingAdapter.setText(this.bodyTextView, userId);
        }
        // Flushed on every pass so the include's own queued changes are applied along with this
        // one.
        this.headerInclude.executePendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
