/*
 * Concrete binding for the policy details screen. The constructor maps eight view slots, installs
 * four click listeners and registers the included header. executeBindings reads two observable
 * fields of the view model, visibilityState and toolbarState, and pushes them to the coverage
 * customizer button's visibility and to the header's toolbar model. Dirty bits: 1 visibility field
 * changed, 2 toolbar field changed, 4 header binding changed, 8 new view model, 16 full rebind.
 * onViewClicked tracks each click, then posts a navigation command with a targeted URL to the view
 * model's commands when one is available.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import java.util.Objects;

import app.binding.adapters.ClickBindingAdapter;
import analytics.AnalyticsScreen;
import analytics.PageScreen;
import app.analytics.appsflyer.AnalyticsEvent;
import app.details.PolicyDetailsViewModel;
import app.policies.PolicyData;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import app.tracking2.PolicyDetailElement;
import ui.listeners.ClickHandler;
import ui.model.Header;

public class PolicyDetailsBinding extends PolicyDetailsBaseBinding implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public final View.OnClickListener coverageCustomizerListener;
    public final View.OnClickListener coverageDetailsListener;
    public final View.OnClickListener editPolicyListener;
    /**
     * Read and updated under synchronized(this) in the bind and setter methods.
     */
    public long dirtyFlags;
    public final View.OnClickListener viewDocumentsListener;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES = includedLayouts;
        // The native header layout is included inside slot 1, and its binding occupies slot 6.
        includedLayouts.setIncludes(1, new String[]{"layout_native_header"}, new int[]{6}, new int[]{R.layout.layout_native_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.policyDetailsRecyclerView, 7);
    }

    public PolicyDetailsBinding(DataBindingComponent component, View root) {
        // The array has eight slots: 0 scroll container, 1 ConstraintLayout, 2 tertiary button, 3
        // call-to-action button, 4 coverage customizer button, 5 secondary button, 6 header
        // binding, and 7 the recycler view from VIEW_IDS.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, INCLUDES, VIEW_IDS));
    }

    // The layout's views are mapped once and handed to the base binding.
    private PolicyDetailsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The casts follow the base constructor's order, not slot order: slot 4 goes first as
        // coverageCustomizerButton, and slot 2 goes third as tertiaryButton.
        super(component, root, 3, (AppCompatButton) bindings[4], (AppCompatButton) bindings[5], (AppCompatButton) bindings[2], (ToolbarBinding) bindings[6], (RecyclerView) bindings[7], (NestedScrollView) bindings[0], (AppCompatButton) bindings[3]);
        this.dirtyFlags = -1L;
        // Clearing these tags removes the markers mapBindings used to find the views.
        this.coverageCustomizerButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        ViewDataBinding viewDataBinding = this.nativeHeader;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        this.scrollContainer.setTag(null);
        this.ctaButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The number in each ClickHandler is the id onViewClicked switches on: 4 coverage details,
        // 2 view documents, 3 coverage customizer, 1 edit policy.
        this.coverageDetailsListener = new ClickHandler(this, 4);
        this.viewDocumentsListener = new ClickHandler(this, 2);
        this.coverageCustomizerListener = new ClickHandler(this, 3);
        this.editPolicyListener = new ClickHandler(this, 1);
        // Sets bit 16, so the first bind attaches the listeners created above.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of masks 27, 25 and 26, so on its own it triggers every block in
            // executeBindings, including attaching the listeners.
            this.dirtyFlags = 16L;
        }
        this.nativeHeader.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.nativeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Header header = null;
        Visibility visibility = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PolicyDetailsViewModel policyDetailsViewModel = this.viewModel;
        // Mask 27 is 16|8|2|1, so a full rebind, a new view model or either field change reads the
        // view model. Example: a toolbarState change sets 2. Since 2 & 25 is 0, the visibility is
        // not applied, while 2 & 26 is 2, so the header is refreshed.
        if ((dirtyFlags & 27) != 0) {
            if ((dirtyFlags & 25) != 0) {
                ObservableField visibilityState = policyDetailsViewModel != null ? policyDetailsViewModel.visibilityState : null;
                // Observes this field under local id 0 and drops the previous registration, so a
                // later change comes back through onFieldChange as field 0 and sets bit 1.
                updateRegistration(0, visibilityState);
                if (visibilityState != null) {
                    visibility = (Visibility) visibilityState.get();
                } else {
                    visibility = null;
                }
            } else {
                visibility = null;
            }
            if ((dirtyFlags & 26) != 0) {
                ObservableField toolbarState = policyDetailsViewModel != null ? policyDetailsViewModel.toolbarState : null;
                // Registered as local field 1, so its changes set bit 2.
                updateRegistration(1, toolbarState);
                if (toolbarState != null) {
                    header = (Header) toolbarState.get();
                }
            }
        } else {
            header = null;
        }
        // Listeners are attached only on a full rebind; the fields are final, so the same listener
        // objects are reused each time.
        if ((dirtyFlags & 16) != 0) {
            ClickBindingAdapter.setClickListener(this.coverageCustomizerButton, this.coverageCustomizerListener);
            ClickBindingAdapter.setClickListener(this.secondaryButton, this.coverageDetailsListener);
            ClickBindingAdapter.setClickListener(this.tertiaryButton, this.editPolicyListener);
            ClickBindingAdapter.setClickListener(this.ctaButton, this.viewDocumentsListener);
        }
        if ((dirtyFlags & 25) != 0) {
            // visibility is null when the view model or its field is null, and applyVisibility
            // receives it as it is.
            ViewExtensionsKt.applyVisibility(this.coverageCustomizerButton, visibility);
        }
        if ((dirtyFlags & 26) != 0) {
            this.nativeHeader.setToolbarModel(header);
        }
        // Runs the header's pending bindings within this pass, after its model has been set.
        executeBindingsOn(this.nativeHeader);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int id) {
        // Local ids map to bits: field 0 (visibilityState) sets 1, field 1 (toolbarState) sets 2,
        // and field 2, cast as the header binding, sets 4. Only property id 0, which stands for a
        // change of the whole object, is accepted; other ids return false and cause no rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                ToolbarBinding layoutNativeHeaderBinding = (ToolbarBinding) object;
                if (id != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            ObservableField toolbarState = (ObservableField) object;
            if (id != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        ObservableField visibilityState = (ObservableField) object;
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.binding.PolicyDetailsBaseBinding
    public void setViewModel(PolicyDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 falls inside masks 25, 26 and 27, so the next bind re-reads both fields and
            // registers them on the new view model.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override // ui.listeners.ClickHandler.ClickTarget
    public final void onViewClicked(int id, View view) {
        // Ids 1 to 4 come from the listeners built in the constructor, and any other id does
        // nothing. Every branch returns at once when no view model is set.
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    if (id != 4) {
                        return;
                    }
                    PolicyDetailsViewModel policyDetailsViewModel = this.viewModel;
                    if (policyDetailsViewModel != null) {
                        Objects.requireNonNull(policyDetailsViewModel);
                        policyDetailsViewModel.trackClick(PolicyDetailElement.COVERAGE_DETAILS_BUTTON);
                        // Navigation happens only when there is a current policy with a coverage
                        // details URL; otherwise the click is tracked and nothing else happens.
                        PolicyData policy = policyDetailsViewModel.policiesRepo.getCurrentPolicy();
                        if (policy != null) {
                            TargetedUrls coverageDetailsUrls = policy.getCoverageDetailsURL();
                            if (coverageDetailsUrls != null) {
                                policyDetailsViewModel.analyticsRepo.trackLoadEvent(PageScreen.COVERAGE_DETAILS);
                                policyDetailsViewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(coverageDetailsUrls));
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                PolicyDetailsViewModel policyDetailsViewModel2 = this.viewModel;
                if (policyDetailsViewModel2 != null) {
                    Objects.requireNonNull(policyDetailsViewModel2);
                    policyDetailsViewModel2.trackClick(PolicyDetailElement.COVERAGE_CUSTOMIZER_BUTTON);
                    // Unlike the other branches, this one reads the targetedUrls held by the view
                    // model itself rather than the current policy, and it logs no page load.
                    TargetedUrls targetedUrls = policyDetailsViewModel2.targetedUrls;
                    if (targetedUrls != null) {
                        policyDetailsViewModel2.commands.setValue(new app.command.NavigateTargetedAppUrl(targetedUrls));
                        return;
                    }
                    return;
                }
                return;
            }
            PolicyDetailsViewModel policyDetailsViewModel3 = this.viewModel;
            if (policyDetailsViewModel3 != null) {
                Objects.requireNonNull(policyDetailsViewModel3);
                policyDetailsViewModel3.trackClick(PolicyDetailElement.VIEW_DOCUMENTS_BUTTON);
                PolicyData policy = policyDetailsViewModel3.policiesRepo.getCurrentPolicy();
                if (policy != null) {
                    TargetedUrls documentsUrls = policy.getViewDocumentsURL();
                    if (documentsUrls != null) {
                        policyDetailsViewModel3.analyticsRepo.trackLoadEvent(PageScreen.VIEW_DOCUMENTS);
                        policyDetailsViewModel3.commands.setValue(new app.command.NavigateTargetedAppUrl(documentsUrls));
                        return;
                    }
                }
                return;
            }
            return;
        }
        PolicyDetailsViewModel policyDetailsViewModel4 = this.viewModel;
        if (policyDetailsViewModel4 == null) {
            return;
        }
        Objects.requireNonNull(policyDetailsViewModel4);
        policyDetailsViewModel4.trackClick(PolicyDetailElement.EDIT_POLICY_BUTTON);
        // The extra deep-link event is logged only when the view model holds a deep link, and
        // before the policy lookup.
        if ((policyDetailsViewModel4.deepLink != null ? 1 : 0) != 0) {
            policyDetailsViewModel4.analyticsRepo.trackDeepLinkEvent(AnalyticsEvent.NATIVE_EDITPOLICY_ACTION, AnalyticsScreen.POLICY_DETAIL_SCREEN);
        }
        PolicyData policy = policyDetailsViewModel4.policiesRepo.getCurrentPolicy();
        if (policy != null) {
            // As with documents and coverage details, a missing policy or URL ends the click after
            // tracking.
            TargetedUrls editPolicyUrls = policy.getEditPolicyURL();
            if (editPolicyUrls != null) {
                policyDetailsViewModel4.analyticsRepo.trackLoadEvent(PageScreen.EDIT_POLICY);
                policyDetailsViewModel4.commands.setValue(new app.command.NavigateTargetedAppUrl(editPolicyUrls));
            }
        }
    }
}
