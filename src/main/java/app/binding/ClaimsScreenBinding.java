/*
 * Concrete binding for a claims screen: a scroll view whose inner layout holds a header and three
 * included claim rows, all driven by one ClaimsViewModel. Changes are kept as bits in mDirtyFlags:
 * 0x1 to 0x8 for the four include observers, 0x10 for a new item and 0x20 for a full invalidation.
 * executeBindings reads and clears those bits to decide what to push. A full pass writes fixed
 * strings from resources, while an item change only rewires the click handlers and the toolbar
 * model. Clicks go through three cached Function0 adapters that record the click on the view model
 * and post a navigation command when a URL set is present.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tracking2.ClaimsElement;
import claims.ClaimsViewModel;
import claims.ShouldFileCoroutine;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import ui.model.Header;
import kotlin.jvm.functions.Function0;

import java.util.Objects;

public class ClaimsScreenBinding extends ContentBinding {

    /**
     * Marks the view at binding index 1 as the holder of four included layouts, whose root views
     * fill indexes 2 to 5 in the order of the name and layout arrays.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each adapter is created on the first pass that has an item and then reused, with only its
     * wrapped item replaced, so the rows keep the same listener objects across rebinds.
     */
    public FileClaimAction mFileClaimAction;
    public ManageClaimAction mManageClaimAction;
    public ShouldFileAction mShouldFileAction;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x20
     * before any pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"layout_native_header", "list_item_common_basic", "list_item_common_basic_small", "list_item_common_basic_small"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.layout_native_header, R.layout.list_item_common_basic, R.layout.list_item_common_basic_small, R.layout.list_item_common_basic_small});
    }

    /**
     * Finds the six views and included bindings in the inflated hierarchy and hands the array to
     * the private constructor; index 0 is the root ScrollView and index 1 its ConstraintLayout.
     */
    public ClaimsScreenBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6,
                sIncludes, null));
    }

    private ClaimsScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 2 to 5 are cast to the include types the superclass expects; localFieldCount 4
        // gives one observer slot for each onFieldChange case.
        super(bindingComponent, view, 4, (ClaimItemBinding) bindings[5], (ActionBinding) bindings[3],
                (ClaimItemBinding) bindings[4], (ToolbarBinding) bindings[2]);

        // Marks each include as owned by this binding, so the include's rebind requests are
        // forwarded here and run in this binding's pass.
        if (leftInclude != null) {
            setContainedBinding(leftInclude);
        }
        if (centerInclude != null) {
            setContainedBinding(centerInclude);
        }
        if (rightInclude != null) {
            setContainedBinding(rightInclude);
        }
        if (headerInclude != null) {
            setContainedBinding(headerInclude);
        }
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Clearing the tags on the two layouts stops them from being read again as binding
        // markers; tagging the root with this object lets DataBindingUtil.getBinding find it.
        view.setTag(R.id.dataBinding, this);
        // Makes the first pass write every constant and, once an item is present, every handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone is enough, because both blocks in
            // executeBindings test it.
            mDirtyFlags = 32L;
        }
        // Includes keep their own flags, so they are invalidated separately.
        headerInclude.invalidateAll();
        centerInclude.invalidateAll();
        rightInclude.invalidateAll();
        leftInclude.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change from observer slot localFieldId to its handler; returning true makes the
        // runtime schedule a rebind, false ignores the event.
        switch (localFieldId) {
            case 0:
                return onChangeLeftInclude((ActionBinding) object, fieldId);
            case 1:
                return onChangeHeaderInclude((ToolbarBinding) object, fieldId);
            case 2:
                return onChangeRightInclude((ClaimItemBinding) object, fieldId);
            case 3:
                return onChangeCenterInclude((ClaimItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLeftInclude(ActionBinding LeftInclude, int fieldId) {
        // Only field id 0, the id reported for a change to the whole object, is marked dirty; any
        // other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderInclude(ToolbarBinding HeaderInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightInclude(ClaimItemBinding RightInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCenterInclude(ClaimItemBinding CenterInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ClaimsViewModel Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        Header sharedHeader = null;
        ManageClaimAction manageMyClaimAction = null;
        FileClaimAction fileAClaimAction = null;
        ShouldFileAction shouldIFileAction = null;
        // Copies and clears the bits under the lock, so a change that arrives during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClaimsViewModel Item = mItem;

        // Runs on a new item or a full invalidation. With a null item every local below stays null
        // and is passed on as null, which clears the row handlers and the toolbar model.
        if ((dirtyFlags & 0x30L) != 0) {

                if (Item != null) {
                    // read fileAClaimAction
                    fileAClaimAction = mFileClaimAction;
                    if (fileAClaimAction == null) {
                        fileAClaimAction = new FileClaimAction();
                        mFileClaimAction = fileAClaimAction;
                    }
                    // Pointing the cached adapter at the current item makes clicks act on the item
                    // from the latest pass.
                    fileAClaimAction.wrapped = Item;
                    // read item.sharedHeader
                    sharedHeader = Item.sharedHeader;
                    // read manageMyClaimAction
                    manageMyClaimAction = mManageClaimAction;
                    if (manageMyClaimAction == null) {
                        manageMyClaimAction = new ManageClaimAction();
                        mManageClaimAction = manageMyClaimAction;
                    }
                    manageMyClaimAction.wrapped = Item;
                    // read shouldIFileAction
                    shouldIFileAction = mShouldFileAction;
                    if (shouldIFileAction == null) {
                        shouldIFileAction = new ShouldFileAction();
                        mShouldFileAction = shouldIFileAction;
                    }
                    shouldIFileAction.wrapped = Item;
                }
        }
        // Only a full invalidation writes these fixed strings and center-row settings; they do not
        // depend on the item, so item changes leave them alone.
        if ((dirtyFlags & 0x20L) != 0) {

            leftInclude.setTitle(getRoot().getResources().getString(R.string.claims_manage_my_claim));
            leftInclude.setDescription(getRoot().getResources().getString(R.string.claims_manage_my_claim_description));
            leftInclude.setActionLabel(getRoot().getResources().getString(R.string.claims_have_an_open_claim));
            centerInclude.setTitle(getRoot().getResources().getString(R.string.claims_file_a_claim));
            centerInclude.setStatus(R.drawable.home_card_claim_icon);
            centerInclude.setVisible(Boolean.TRUE);
            centerInclude.setLoading(Boolean.FALSE);
            centerInclude.setLabel(getRoot().getResources().getString(R.string.claims_file_a_claim_description));
            centerInclude.setHint(getRoot().getResources().getString(R.string.claims_need_to_file_a_claim));
            rightInclude.setTitle(getRoot().getResources().getString(R.string.claims_should_i_file));
            rightInclude.setDescription(getRoot().getResources().getString(R.string.claims_unsure_if_you_should_file_description));
            rightInclude.setActionLabel(getRoot().getResources().getString(R.string.claims_unsure_if_you_should_file));
        }
        // Uses the same mask as the read block, so the values pushed here are the ones read there
        // in this pass.
        if ((dirtyFlags & 0x30L) != 0) {

            leftInclude.setClickHandler(manageMyClaimAction);
            centerInclude.setOnPrimary(fileAClaimAction);
            rightInclude.setClickHandler(shouldIFileAction);
            headerInclude.setToolbarModel(sharedHeader);
        }
        // Runs after the setters so each include binds with the values it was just given.
        executeBindingsOn(headerInclude);
        executeBindingsOn(centerInclude);
        executeBindingsOn(rightInclude);
        executeBindingsOn(leftInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (centerInclude.hasPendingBindings()) {
            return true;
        }
        if (rightInclude.hasPendingBindings()) {
            return true;
        }
        if (leftInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Kotlin no-argument callback that the center row calls as its primary action; it acts on the
     * item last assigned to wrapped.
     */
    public static class FileClaimAction implements Function0 {

        public ClaimsViewModel wrapped;

        @Override
        public Object invoke() {
            // Throws NullPointerException if invoked before any item has been bound.
            Objects.requireNonNull(wrapped);
            wrapped.trackClick(ClaimsElement.FILE_A_CLAIM_BUTTON);
            TargetedUrls urls = wrapped.primaryUrls;
            // With no URL set the click is only tracked and no navigation happens.
            if (urls != null) {
                wrapped.commands.setValue(new app.command.NavigateTargetedAppUrl(urls));
            }
            return null;
        }
    }
    /**
     * Same flow for the left row, using the view model's tertiary URL set.
     */
    public static class ManageClaimAction implements Function0 {

        public ClaimsViewModel wrapped;

        @Override
        public Object invoke() {
            Objects.requireNonNull(wrapped);
            wrapped.trackClick(ClaimsElement.MANAGE_MY_CLAIM_BUTTON);
            TargetedUrls urls = wrapped.tertiaryUrls;
            if (urls != null) {
                wrapped.commands.setValue(new app.command.NavigateTargetedAppUrl(urls));
            }
            return null;
        }
    }
    /**
     * Same flow for the right row with the secondary URL set, except that it also starts a
     * coroutine.
     */
    public static class ShouldFileAction implements Function0 {

        public ClaimsViewModel wrapped;

        @Override
        public Object invoke() {
            Objects.requireNonNull(wrapped);
            wrapped.trackClick(ClaimsElement.SHOULD_I_FILE_BUTTON);
            TargetedUrls urls = wrapped.secondaryUrls;
            if (urls != null) {
                // start the should-I-file coroutine in the view model's scope
                BuildersKt.launch(ViewModelKt.getViewModelScope(wrapped), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShouldFileCoroutine(wrapped, urls));
                // launch returns without waiting for the coroutine, so the navigation command is
                // posted at once rather than after the coroutine finishes.
                wrapped.commands.setValue(new app.command.NavigateTargetedAppUrl(urls));
            }
            return null;
        }
    }
}
