/*
 * Binds a policy view model to an overview screen with an included header and two buttons. The
 * view model supplies only the header, which is read when the view model is set or on a full
 * refresh. The buttons get fixed listeners once, and those listeners read the current view model
 * at click time to log an analytics event and post a navigation command. Dirty bits are 0x1 for a
 * change in the included header binding, 0x2 for setViewModel and 0x4 for invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import analytics.AnalyticsScreen;
import app.tracking2.PolicyOverviewElement;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import policy.PolicyViewModel;
import ui.listeners.ClickHandler;
import ui.model.Header;
import app.binding.adapters.ClickBindingAdapter;

public class PolicyOverviewBinding extends ActionButtonsBinding3 implements ClickHandler.ClickTarget {

    @NonNull
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @NonNull
    public static final SparseIntArray VIEW_IDS_WITH_INDEX;
    static {
        // Eleven slots: the header layout included inside the view at slot 1 lands in slot 4, and
        // the six id-only views take slots 5 to 10, matching the casts in the private constructor.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(1, 
            new String[] {"layout_native_header"},
            new int[] {4},
            new int[] {R.layout.layout_native_header});
        VIEW_IDS_WITH_INDEX = new SparseIntArray();
        VIEW_IDS_WITH_INDEX.put(R.id.getTheInfoYouNeedTextView, 5);
        VIEW_IDS_WITH_INDEX.put(R.id.viewDocumentsDescriptionTextView, 6);
        VIEW_IDS_WITH_INDEX.put(R.id.artworkImageView, 7);
        VIEW_IDS_WITH_INDEX.put(R.id.backgroundView, 8);
        VIEW_IDS_WITH_INDEX.put(R.id.manageYourPolicyTextView, 9);
        VIEW_IDS_WITH_INDEX.put(R.id.policyOverviewDescriptionTextView, 10);
    }
    // listeners
    public final View.OnClickListener documentsClickListener;
    /**
     * Both listeners are created once in the constructor and never replaced; each forwards clicks
     * to onViewClicked with its own source id.
     */
    public final View.OnClickListener overviewClickListener;

    public PolicyOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS_WITH_INDEX));
    }
    private PolicyOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, used for the included header binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[7]
            , (View) bindings[8]
            , (MaterialTextView) bindings[5]
            , (ToolbarBinding) bindings[4]
            , (MaterialTextView) bindings[9]
            , (AppCompatButton) bindings[3]
            , (MaterialTextView) bindings[10]
            , (AppCompatButton) bindings[2]
            , (MaterialTextView) bindings[6]
            );
        setContainedBinding(this.includedLayout);
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        documentsClickListener = new ClickHandler(this, 1);
        // Source id 1 is the documents action and id 2 the overview action in onViewClicked.
        // executeBindings gives id 2 to the primary button and id 1 to the secondary button.
        overviewClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only 0x4, which both masks in executeBindings include, so
                // the header and the button listeners are applied on the first pass.
                mDirtyFlags = 0x4L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-object change, marks bit 0x1. No mask in executeBindings tests that
     * bit, so the pass it starts only runs the included binding.
     */
    private boolean onChangeInclude(ToolbarBinding include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PolicyViewModel ViewModel) {
        // Setting the view model marks 0x2 so the next pass rereads the header. The listeners need
        // no rebinding because they look up this.viewModel when clicked.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, @Nullable android.view.View callbackArg_0) {
        // Each case copies the view model once, does nothing when it is null, and otherwise logs
        // the click before checking the URL set. A click is therefore tracked even when no
        // navigation command follows.
        switch(sourceId) {
            case 1: {
                PolicyViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.analyticsRepo.trackClickEvent(PolicyOverviewElement.VIEW_DOCUMENTS_BUTTON, AnalyticsScreen.POLICY_SCREEN);
                    TargetedUrls documentsUrls = viewModel.primaryUrls;
                    if (documentsUrls != null) {
                        // This binding only posts the URL set as a command; the navigation itself
                        // is left to whatever observes commands.
                        viewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(documentsUrls));
                    }
                }
                break;
            }
            case 2: {
                PolicyViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.analyticsRepo.trackClickEvent(PolicyOverviewElement.OVERVIEW_BUTTON, AnalyticsScreen.POLICY_SCREEN);
                    TargetedUrls overviewUrls = viewModel.secondaryUrls;
                    if (overviewUrls != null) {
                        viewModel.commands.setValue(new app.command.NavigateTargetedAppUrl(overviewUrls));
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // header
        Header header = null;
        PolicyViewModel viewModel = this.viewModel;

        // The header stays null unless the view-model or full-refresh bit is set and a view model
        // exists, so setting a null view model passes null to the toolbar.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // read viewModel.header
            header = viewModel.sharedHeader;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.includedLayout.setToolbarModel(header);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full refresh because they are final and do not
            // depend on which view model is set.
            ClickBindingAdapter.setClickListener(this.primaryButton, overviewClickListener);
            ClickBindingAdapter.setClickListener(this.secondaryButton, documentsClickListener);
        }
        // The included header binding runs after its model is set, so the model takes effect in
        // the same pass.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
