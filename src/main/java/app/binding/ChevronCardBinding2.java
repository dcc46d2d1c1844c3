/*
 * Shows an IdCardListItem in a clickable card: the item's vehicle description goes into titleText,
 * its policy number into detailText, and a click anywhere on the card runs the item's onItemClick
 * callback when one is present. setViewModel marks bit 0x1 and schedules a rebind. executeBindings
 * swaps out the dirty mask under the lock and rewrites both texts whenever the item bit or the
 * initial-binding bit 0x2 is set. The card's ClickHandler is attached only on the initial pass and
 * reads the current item at click time, so replacing the item needs no new listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.binding.adapters.ClickBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.idcardlist.IdCardListItem;
import ui.listeners.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChevronCardBinding2 extends IconTextBinding implements ClickHandler.ClickTarget {

    /**
     * Maps the chevron image's view id to slot 3, so mapBindings finds that view by id rather than
     * by a binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chevronImageView, 3);
    }

    /**
     * Root card view, kept because it receives the click listener.
     */
    public final com.google.android.material.card.MaterialCardView mboundView0;
    public long mDirtyFlags = -1L;

    public ChevronCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the card, 1 and 2 are the tagged texts, and 3 is the chevron found
        // through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ChevronCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[2]);
        // Only the tag-mapped views are cleared; the chevron, found by id, is left as is.
        this.titleText.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.detailText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback = new ClickHandler(this, 1);
        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Initial-binding bit only; both the 0x3 and the 0x2 tests in executeBindings include
            // it, so the first pass sets the texts and attaches the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // The item's fields are plain values and nothing is observed, so changes inside an item
        // only show after setViewModel or invalidateAll.
        return false;
    }

    @Override
    public void setViewModel(@Nullable IdCardListItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelVehicleDescription = null;
        String viewModelPolicyNumber = null;
        IdCardListItem viewModel = this.viewModel;

        // Mask 0x3 matches either a new item (0x1) or the initial pass (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item both strings stay null, so both text views are cleared.
                if (viewModel != null) {
                    // read viewModel.vehicleDescription
                    viewModelVehicleDescription = viewModel.vehicleDescription;
                    // read viewModel.policyNumber
                    viewModelPolicyNumber = viewModel.policyNumber;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelVehicleDescription);
            TextViewBindingAdapter.setText(this.detailText, viewModelPolicyNumber);
        }
        // Only the initial bit attaches the listener; setting a new item (mask 0x1) skips this
        // step.
        if ((dirtyFlags & 0x2L) != 0) {

            ClickBindingAdapter.setOnClickListener(this.mboundView0, mCallback);
        }
    }

    public final View.OnClickListener mCallback;

    @Override
    public final void onViewClicked(int ClickTarget, View view) {
        // viewModel.onItemClick
        Function0<Unit> viewModelOnItemClick = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onItemClick != null
        boolean viewModelOnItemClickJavaLangObjectNull = false;
        // viewModel.onItemClick.invoke()
        Unit viewModelOnItemClickInvoke = null;
        // The item is read at click time, so the click acts on the most recently set item; a null
        // item or a null onItemClick makes the click do nothing.
        IdCardListItem viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // read viewModel.onItemClick
            viewModelOnItemClick = viewModel.onItemClick;

            viewModelOnItemClickJavaLangObjectNull = (viewModelOnItemClick) != (null);
            if (viewModelOnItemClickJavaLangObjectNull) {
                // read viewModel.onItemClick.invoke()
                viewModelOnItemClickInvoke = viewModelOnItemClick.invoke();
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
