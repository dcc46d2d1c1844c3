/*
 * Binds the policy list layout to a PolicyListViewModel: seven observable model fields set the
 * visibility of buttons, the progress bar, the text, the action group and the empty state, and
 * three click listeners send taps back to the model. onFieldChange and setItem set bits in
 * mDirtyFlags and request a rebind. executeBindings clears the bits and refreshes only the views
 * whose masks match. The included toolbar and empty-state bindings are invalidated, executed and
 * checked for pending work along with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.binding.adapters.ClickBindingAdapter;
import ui.listeners.ClickHandler;
import ui.model.Header;
import app.policy.list.PolicyListViewModel;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.tracking2.PolicyListElement;

public class PolicyListBinding extends RefreshListBinding implements ClickHandler.ClickTarget {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final NestedScrollView scrollView;
    public final Group actionsGroup;
    public final View.OnClickListener addExistingPolicyListener;
    public final View.OnClickListener retryListener;
    public final View.OnClickListener coverageCustomizerListener;
    /**
     * Bits: 1 native-agent visibility, 2 policy-list visibility, 4 searchText, 8 headerVisibility,
     * 16 progressVisibility, 32 toolbar binding, 64 state binding, 128 emptyStateVisible, 256
     * model replaced, 512 full refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 1 hosts the empty-state layout (binding in slot 10) and slot 3 hosts the native
        // header layout (binding in slot 11), out of 14 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"fragment_policy_list_empty_state"}, new int[]{10}, new int[]{R.layout.fragment_policy_list_empty_state});
        sIncludes.setIncludes(3, new String[]{"layout_native_header"}, new int[]{11}, new int[]{R.layout.layout_native_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.policiesRecyclerView, 12);
        sViewsWithIds.put(R.id.policyActionsTextView, 13);
    }

    public PolicyListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    // Receives the views and included bindings found once in the inflated layout.
    private PolicyListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 8 is the number of observed local fields, matching cases 0 to 7 in onFieldChange.
        // Each cast depends on the slot numbers that mapBindings filled from the static tables.
        super(bindingComponent, view, 8, (AppCompatButton) bindings[7], (AppCompatButton) bindings[6], (ToolbarBinding) bindings[11], (RecyclerView) bindings[12], (MaterialTextView) bindings[13], (ActionButtonsBinding4) bindings[10], (ProgressBar) bindings[9], (AppCompatButton) bindings[8], (MaterialTextView) bindings[5], (SwipeRefreshLayout) bindings[0]);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        backButton.setTag(null);
        retryButton.setTag(null);
        ViewDataBinding binding = toolbarBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        ((ConstraintLayout) bindings[1]).setTag(null);
        scrollView = (NestedScrollView) bindings[2];
        scrollView.setTag(null);
        ((ConstraintLayout) bindings[3]).setTag(null);
        actionsGroup = (Group) bindings[4];
        actionsGroup.setTag(null);
        ViewDataBinding binding1 = stateBinding;
        if (binding1 != null) {
            setContainedBinding(binding1);
        }
        progressBar.setTag(null);
        actionButton.setTag(null);
        emptyText.setTag(null);
        refreshLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        view.setTag(R.id.dataBinding, this);
        // These ids match the branches in onViewClicked: 1 is the coverage customizer, 2 is
        // add-existing-policy and 3 calls onQuoteNewPolicyClicked.
        addExistingPolicyListener = new ClickHandler(this, 2);
        retryListener = new ClickHandler(this, 3);
        coverageCustomizerListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 512 alone satisfies every mask in executeBindings, so the first pass after this
            // sets up every view.
            mDirtyFlags = 512L;
        }
        // Both child bindings are invalidated as well, because their views are refreshed only by
        // their own passes.
        stateBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Cases 0 to 4 and 7 are model fields registered in executeBindings, and cases 5 and 6 are
        // the two included bindings. Only property id 0 sets the bit and returns true so that a
        // rebind is scheduled. Any other id returns false.
        boolean z = true;
        switch (i) {
            case 0:
                ObservableField nativeAgentVisibility = (ObservableField) obj;
                if (i2 != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        mDirtyFlags |= 1;
                    }
                }
                return z;
            case 1:
                ObservableField policyListVisibility = (ObservableField) obj;
                if (i2 != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        mDirtyFlags |= 2;
                    }
                }
                return z;
            case 2:
                ObservableField searchText = (ObservableField) obj;
                if (i2 != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        mDirtyFlags |= 4;
                    }
                }
                return z;
            case 3:
                ObservableField headerVisibility = (ObservableField) obj;
                if (i2 != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        mDirtyFlags |= 8;
                    }
                }
                return z;
            case 4:
                ObservableField progressVisibility = (ObservableField) obj;
                if (i2 != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        mDirtyFlags |= 16;
                    }
                }
                return z;
            case 5:
                ToolbarBinding toolbarBinding = (ToolbarBinding) obj;
                if (i2 != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        mDirtyFlags |= 32;
                    }
                }
                return z;
            case 6:
                ActionButtonsBinding4 actionButtonsBinding = (ActionButtonsBinding4) obj;
                if (i2 != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        mDirtyFlags |= 64;
                    }
                }
                return z;
            case 7:
                ObservableField emptyStateVisible = (ObservableField) obj;
                if (i2 != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        mDirtyFlags |= 128;
                    }
                }
                return z;
            default:
                return false;
        }
    }

    @Override
    public void setItem(PolicyListViewModel policyListViewModel) {
        // Bit 256 is part of every model mask (768 and each mask derived from it), so every field
        // is re-read and re-subscribed against the new model.
        model = policyListViewModel;
        synchronized (this) {
            mDirtyFlags |= 256;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int i, View view) {
        // Every branch first checks for a model, so a tap before setItem is ignored.
        boolean z = false;
        if (i == 1) {
            PolicyListViewModel policyListViewModel = model;
            if (policyListViewModel != null) {
                z = true;
            }
            if (z) {
                policyListViewModel.trackClick(PolicyListElement.COVERAGE_CUSTOMIZER_BUTTON);
                TargetedUrls coverageCustomizerUrls = policyListViewModel.autoPolicyUrls;
                // When the URLs are null the click is still tracked, but no navigation command is
                // issued.
                if (coverageCustomizerUrls != null) {
                    policyListViewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(coverageCustomizerUrls));
                }
            }
        } else if (i == 2) {
            PolicyListViewModel policyListViewModel2 = model;
            if (policyListViewModel2 != null) {
                z = true;
            }
            if (z) {
                policyListViewModel2.trackClick(PolicyListElement.ADD_AN_EXISTING_POLICY_BUTTON);
                TargetedUrls addExistingPolicyUrls = policyListViewModel2.quoteUrls;
                if (addExistingPolicyUrls != null) {
                    // The external browser launch is tracked before the navigation command is
                    // posted.
                    policyListViewModel2.trackLaunchExternalBrowser(addExistingPolicyUrls);
                    policyListViewModel2.commands.setValue(new app.command.NavigateTargetedAppUrl(addExistingPolicyUrls));
                }
            }
        } else if (i == 3) {
            PolicyListViewModel policyListViewModel3 = model;
            if (policyListViewModel3 != null) {
                z = true;
            }
            if (z) {
                policyListViewModel3.onQuoteNewPolicyClicked();
            }
        }
    }

    @Override
    public void executeBindings() {
        long j;
        Visibility retryVisibility;
        Visibility actionsVisibility;
        CharSequence charSequence;
        Header header;
        Visibility emptyTextVisibility;
        Visibility progressVisibility;
        int i;
        int i2;
        // The flags are taken and cleared under the lock, so updates that arrive during the pass
        // are kept for the next pass.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PolicyListViewModel policyListViewModel = model;
        // 927 is the union of every model-related mask. Bits 32 and 64 are left out, so a change
        // only in a child binding skips straight to executing the children.
        if ((j & 927) != 0) {
            if ((j & 769) != 0) {
                ObservableField nativeAgentVisibility = policyListViewModel != null ? policyListViewModel.nativeAgentVisibility : null;
                // updateRegistration subscribes under local id 0, so later changes to this field
                // return through onFieldChange case 0.
                updateRegistration(0, nativeAgentVisibility);
                if (nativeAgentVisibility != null) {
                    retryVisibility = (Visibility) nativeAgentVisibility.get();
                } else {
                    retryVisibility = null;
                }
            } else {
                retryVisibility = null;
            }
            if ((j & 770) != 0) {
                ObservableField policyListVisibility = policyListViewModel != null ? policyListViewModel.policyListVisibility : null;
                updateRegistration(1, policyListVisibility);
                if (policyListVisibility != null) {
                    actionsVisibility = (Visibility) policyListVisibility.get();
                } else {
                    actionsVisibility = null;
                }
            } else {
                actionsVisibility = null;
            }
            if ((j & 772) != 0) {
                ObservableField searchText = policyListViewModel != null ? policyListViewModel.searchText : null;
                updateRegistration(2, searchText);
                if (searchText != null) {
                    charSequence = (CharSequence) searchText.get();
                } else {
                    charSequence = null;
                }
            } else {
                charSequence = null;
            }
            // The shared header is read only on a model swap or full refresh (768) and is not
            // observed for changes.
            if ((j & 768) != 0 && policyListViewModel != null) {
                header = policyListViewModel.sharedHeader;
            } else {
                header = null;
            }
            if ((j & 776) != 0) {
                ObservableField headerVisibility = policyListViewModel != null ? policyListViewModel.headerVisibility : null;
                // Here headerVisibility is what is applied to emptyText further down.
                updateRegistration(3, headerVisibility);
                if (headerVisibility != null) {
                    emptyTextVisibility = (Visibility) headerVisibility.get();
                } else {
                    emptyTextVisibility = null;
                }
            } else {
                emptyTextVisibility = null;
            }
            if ((j & 784) != 0) {
                ObservableField progressField = policyListViewModel != null ? policyListViewModel.progressVisibility : null;
                updateRegistration(4, progressField);
                if (progressField != null) {
                    progressVisibility = (Visibility) progressField.get();
                } else {
                    progressVisibility = null;
                }
            } else {
                progressVisibility = null;
            }
            if ((j & 896) != 0) {
                ObservableField emptyStateVisible = policyListViewModel != null ? policyListViewModel.emptyStateVisible : null;
                updateRegistration(7, emptyStateVisible);
                // safeUnbox turns a null into false. When no model is set, the list content is
                // shown and the empty state is hidden.
                boolean emptyStateShown = ViewDataBinding.safeUnbox(emptyStateVisible != null ? (Boolean) emptyStateVisible.get() : null);
                if ((j & 896) != 0) {
                    if (emptyStateShown) {
                        j = j | 2048 | 8192;
                    } else {
                        j = j | 1024 | 4096;
                    }
                }
                // The scroll content and the empty state are shown alternately.
                i = emptyStateShown ? 8 : 0;
                i2 = emptyStateShown ? 0 : 8;
            } else {
                i = 0;
                i2 = 0;
            }
        } else {
            i2 = 0;
            actionsVisibility = null;
            progressVisibility = null;
            charSequence = null;
            emptyTextVisibility = null;
            i = 0;
            retryVisibility = null;
            header = null;
        }
        // Click listeners are attached only on a full refresh. backButton gets id 2, retryButton
        // gets id 1 and actionButton gets id 3.
        if ((j & 512) != 0) {
            ClickBindingAdapter.setOnClick(backButton, addExistingPolicyListener);
            ClickBindingAdapter.setOnClick(retryButton, coverageCustomizerListener);
            ClickBindingAdapter.setOnClick(actionButton, retryListener);
        }
        if ((j & 769) != 0) {
            ViewExtensionsKt.applyVisibility(retryButton, retryVisibility);
        }
        if ((j & 768) != 0) {
            toolbarBinding.setToolbarModel(header);
        }
        if ((j & 896) != 0) {
            scrollView.setVisibility(i);
            stateBinding.getRoot().setVisibility(i2);
        }
        if ((j & 770) != 0) {
            ViewExtensionsKt.applyVisibility(actionsGroup, actionsVisibility);
        }
        if ((j & 784) != 0) {
            ViewExtensionsKt.applyVisibility(progressBar, progressVisibility);
        }
        if ((j & 772) != 0) {
            // searchText sets the text of emptyText, while bit 8 separately sets its visibility.
            TextViewBindingAdapter.setText(emptyText, charSequence);
        }
        if ((j & 776) != 0) {
            ViewExtensionsKt.applyVisibility(emptyText, emptyTextVisibility);
        }
        // Both children are executed on every pass, so their own pending changes are flushed even
        // when this binding had nothing to do.
        executeBindingsOn(stateBinding);
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported when this binding has bits set or when either child has
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stateBinding.hasPendingBindings() || toolbarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }
}
