/*
 * Shows one InfoModalItem.DetailItem as two texts, its label in primaryText and its value in
 * secondaryText. setState or setVariable stores the item and sets a dirty bit; requestRebind later
 * runs executeBindings, which takes and clears the bits under the lock and pushes both texts.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.infomodal.InfoModalItem;

public class RtDetailBinding extends TextPairBinding2  {

    // generation flags
    public long mDirtyFlags = -1;


    public RtDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the contentLayout, 1 is the primary text and 2 is the secondary text.
        // There are no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RtDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                );
        this.primaryText.setTag(null);
        this.contentLayout.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // Forces a first bind even if no state is ever set, which passes null to both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so earlier bits are replaced by 0x2; executeBindings treats
                // this like a new state because both bits fall under its 0x3 mask.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 47 is accepted; any other id changes nothing and returns false.
        if (47 == variableId) {
            setState((InfoModalItem.DetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable InfoModalItem.DetailItem State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setState arriving mid-pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // state
        InfoModalItem.DetailItem state = mState;
        // state.label
        java.lang.String stateLabel = null;
        // state.value
        java.lang.String stateValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (state != null) {
                // read state.label
                stateLabel = state.label;
                // read state.value
                stateValue = state.value;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.primaryText, stateLabel);
            TextViewBindingAdapter.setText(this.secondaryText, stateValue);
        }
    }
}
