/*
 * Binds an IdCardListViewModel to a screen with an included toolbar header, a progress view, a
 * disclaimer text and a timestamp text. Four ObservableFields of the model are watched through
 * registration slots 0, 1, 2 and 4. A change to one of them raises only its own dirty bit, so
 * executeBindings updates only the views it feeds. A new item raises bit 5 and invalidateAll
 * raises bit 6, and either refreshes every view. The included toolbar binding is invalidated,
 * checked for pending work and executed together with this one, and taps on the disclaimer text
 * launch a refresh coroutine in the view model's scope.
 */
package app.binding;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import app.binding.adapters.ClickBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.spans.ViewExtensionsKt;
import app.spans.Visibility;
import ui.listeners.ClickHandler;
import ui.model.Header;
import app.idcardlist.IdCardListViewModel;
import app.idcardlist.OnRefreshButtonClickedCoroutineKt;

public class IdCardBindingImpl extends ProgressListBinding implements ClickHandler.ClickTarget {

    /**
     * There are nine binding slots in all. The include entry records that slot 1 contains the
     * layout_native_header include, whose binding lands in slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"layout_native_header"}, new int[]{5}, new int[]{R.layout.layout_native_header});
        // Views that have ids but no bound expressions get slots 6 to 8, so they can still be
        // handed to the parent as fields.
        sViewsWithIds.put(R.id.backgroundView, 6);
        sViewsWithIds.put(R.id.idCardRecyclerView, 7);
        sViewsWithIds.put(R.id.footerIconImageView, 8);
    }
    /**
     * The starting value -1 holds until the constructor's invalidateAll sets bit 6 alone; the bit
     * meanings are listed at the end of the class.
     */
    public long dirtyFlags = -1L;

    public final View.OnClickListener onClickListener;

    public IdCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills the nine-slot array using both static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private IdCardBindingImpl(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The 5 is the number of observable local field ids, 0 to 4, shared by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 5
                , (View) bindings[6]
                , (ImageView) bindings[8]
                , (ToolbarBinding) bindings[5]
                , (RecyclerView) bindings[7]
                , (ProgressBar) bindings[4]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[3]
        );
        // link the included toolbar binding to this one
        ViewDataBinding containedBinding = this.listView;
        // Marking the include as contained makes its rebind requests go through this binding, so
        // both update in the same pass.
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.progressBar.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This binding is the ClickTarget; onViewClicked does not look at the source id 1.
        onClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 6 remains, and every mask in executeBindings contains 0x40, so the next
            // pass refreshes all views.
            dirtyFlags = 64;
        }
        // The included toolbar keeps its own dirty state, so it has to be invalidated separately.
        listView.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only inside the toolbar still counts as pending for this binding.
        if (listView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the slot given to updateRegistration. For example, calling set()
        // on item.disclaimer reports local id 2 with fieldId 0, which raises 0x4. Returning true
        // asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemDisclaimerVisibilityViewState((ObservableField<Visibility>) object, fieldId);
            case 1 :
                return onChangeItemIsAuthenticated((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeItemDisclaimer((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeListViewHeader((ToolbarBinding) object, fieldId);
            case 4 :
                return onChangeItemTimestampText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole object
    private boolean onChangeItemDisclaimerVisibilityViewState(ObservableField<Visibility> ItemDisclaimerVisibilityViewState, int fieldId) {
        // All five handlers share this shape: only fieldId 0 sets the handler's bit and returns
        // true, and any other id leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsAuthenticated(ObservableField<java.lang.Boolean> ItemIsAuthenticated, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDisclaimer(ObservableField<java.lang.CharSequence> ItemDisclaimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListViewHeader(ToolbarBinding ListViewHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTimestampText(ObservableField<java.lang.String> ItemTimestampText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setItem(IdCardListViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 5 marks a new item. It is part of 0x60 in every mask below, so all views are
            // refreshed.
            dirtyFlags |= 0x20L;
        }
        // Listeners for property id 100 are informed, and requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(100);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        final IdCardListViewModel item = this.item;
        boolean itemNonNull0 = item != null;
        // A null item makes the tap do nothing. The refresh runs in viewModelScope, so it is
        // cancelled when the view model is cleared; it uses the default start mode and no extra
        // context.
        if (itemNonNull0) {
            // launch the refresh in the view model's scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(item), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> OnRefreshButtonClickedCoroutineKt.onRefreshButtonClicked(item, continuation));
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<Visibility> itemDisclaimerVisibilityViewState = null;
        boolean itemIsAuthenticatedGet5 = false;
        java.lang.Boolean itemIsAuthenticatedGet = null;
        java.lang.CharSequence itemDisclaimerGet2 = null;
        Header listViewHeader4 = null;
        java.lang.String itemTimestampTextGet3 = null;
        final IdCardListViewModel item = this.item;
        Visibility itemDisclaimerVisibilityViewStateGet1 = null;
        ObservableField<java.lang.Boolean> itemIsAuthenticated = null;
        ObservableField<java.lang.CharSequence> itemDisclaimer = null;
        ObservableField<java.lang.String> itemTimestampText = null;

        // 0x77 is every bit except 0x8, so a change reported only for the toolbar skips all the
        // reads below.
        if ((dirtyFlags & 0x77L) != 0) {


            // Each block reads one field when its own bit or the item/invalidate bits 0x60 are
            // set. For example, with dirtyFlags 0x4, 0x4 & 0x61 is 0 and 0x4 & 0x64 is 0x4, so
            // only the disclaimer is read and set again.
            if ((dirtyFlags & 0x61L) != 0) {

                if (item != null) {
                    // read item.disclaimerVisibilityViewState
                    itemDisclaimerVisibilityViewState = item.disclaimerVisibility;
                }
                // Re-registering points slot 0 at the current field object, or clears the slot
                // when the item or field is null, so listening follows the item when it is
                // replaced.
                updateRegistration(0, itemDisclaimerVisibilityViewState);


                if (itemDisclaimerVisibilityViewState != null) {
                    // read item.disclaimerVisibilityViewState.get()
                    itemDisclaimerVisibilityViewStateGet1 = itemDisclaimerVisibilityViewState.get();
                }
            }
            // A null field or a null value unboxes to false, which later leaves the disclaimer
            // text unclickable.
            if ((dirtyFlags & 0x62L) != 0) {

                if (item != null) {
                    // read item.isAuthenticated
                    itemIsAuthenticated = item.isAuthenticated;
                }
                updateRegistration(1, itemIsAuthenticated);


                if (itemIsAuthenticated != null) {
                    // read item.isAuthenticated.get()
                    itemIsAuthenticatedGet = itemIsAuthenticated.get();
                }
                // read safeUnbox(item.isAuthenticated.get())
                itemIsAuthenticatedGet5 = safeUnbox(itemIsAuthenticatedGet);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (item != null) {
                    // read item.disclaimer
                    itemDisclaimer = item.disclaimer;
                }
                updateRegistration(2, itemDisclaimer);


                if (itemDisclaimer != null) {
                    // read item.disclaimer.get()
                    itemDisclaimerGet2 = itemDisclaimer.get();
                }
            }
            // toolbarState is read as a plain field with no registration, so it is picked up only
            // when the item is set again or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                if (item != null) {
                    // read item.toolbarState
                    listViewHeader4 = item.toolbarState;
                }
            }

            if ((dirtyFlags & 0x70L) != 0) {

                if (item != null) {
                    // read item.timestampText
                    itemTimestampText = item.timestampText;
                }
                updateRegistration(4, itemTimestampText);


                if (itemTimestampText != null) {
                    // read item.timestampText.get()
                    itemTimestampTextGet3 = itemTimestampText.get();
                }
            }
        }
        // The header model is handed to the included toolbar binding, which executeBindingsOn runs
        // at the end of this pass.
        if ((dirtyFlags & 0x60L) != 0) {

            this.listView.setToolbarModel(listViewHeader4);
        }
        // The disclaimer visibility state is applied to the view held as progressBar through
        // applyVisibility.
        if ((dirtyFlags & 0x61L) != 0) {

            ViewExtensionsKt.applyVisibility(this.progressBar, itemDisclaimerVisibilityViewStateGet1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.firstTextView, itemDisclaimerGet2);
        }
        // setClickable runs after the listener is attached, so the final clickable state follows
        // isAuthenticated even if attaching a listener marks the view clickable.
        if ((dirtyFlags & 0x62L) != 0) {

            // click listener of the disclaimer text
            ClickBindingAdapter.setOnClick(this.firstTextView, onClickListener);
            this.firstTextView.setClickable(itemIsAuthenticatedGet5);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.secondTextView, itemTimestampTextGet3);
        }
        // The toolbar's pending bindings run after this binding's own, so the header model set
        // above takes effect in this same pass.
        executeBindingsOn(listView);
    }

    /* flag mapping
        flag 0 (0x1L): item.disclaimerVisibilityViewState
        flag 1 (0x2L): item.isAuthenticated
        flag 2 (0x4L): item.disclaimer
        flag 3 (0x8L): listView.header
        flag 4 (0x10L): item.timestampText
        flag 5 (0x20L): item
        flag 6 (0x40L): null
    flag mapping end*/
}
