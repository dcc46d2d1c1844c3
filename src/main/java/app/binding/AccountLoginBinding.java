/*
 * Binds an account-login row: it maps the layout's views into the ButtonBinding fields, tracks
 * pending work in a dirty-flag mask, and wires the action button to a click handler. Setting a
 * RegistrationItem.CardState marks bit 1 and requests a rebind. executeBindings clears the mask
 * and attaches the listener only when bit 2, a full rebind, is set. A click runs the item's action
 * as read at click time, and executeBindings writes no text or images into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.registration.list.RegistrationItem;
import app.binding.adapters.ClickBindingAdapter;
import ui.listeners.ClickHandler;

public class AccountLoginBinding extends ButtonBinding implements ClickHandler.ClickTarget {
    /**
     * Ids that mapBindings resolves by view id; each value is the view's slot in the six-element
     * bindings array that the constructor unpacks.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.orTextView, 2);
        sViewsWithIds.put(R.id.brideTiaNameImageView, 3);
        sViewsWithIds.put(R.id.brideTiaLogoImageView, 4);
        sViewsWithIds.put(R.id.accountLoginDescriptionTextView, 5);
    }

    public final View.OnClickListener mCallback;
    public long mDirtyFlags;

    public AccountLoginBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6,
                null, sViewsWithIds));
    }

    private AccountLoginBinding(DataBindingComponent bindingComponent, View view,
                                Object[] bindings) {
        super(bindingComponent, view, 0
                , (MaterialTextView) bindings[5]
                , (AppCompatButton) bindings[1]
                , (MaterialTextView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickHandler(this
                , 1);
        // Replaces the all-ones mask from the line above with exactly bit 2, so the first
        // executeBindings attaches the click listener.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone already triggers every binding this
            // class performs.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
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
    public void setItem(RegistrationItem.CardState registrationItem) {
        this.mItem = registrationItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(73);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only bit 2 matters here; an item change (bit 1) needs no rebinding because onViewClicked
        // reads mItem when the click happens.
        if ((mDirtyFlags & 2L) != 0L) {
            ClickBindingAdapter.setOnClickListener(this.actionButton, this.mCallback);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // A null item or a null action makes the click do nothing.
        RegistrationItem.CardState item = this.mItem;
        if (item != null) {
            kotlin.jvm.functions.Function0<kotlin.Unit> action = item.action;
            if (action != null) {
                kotlin.Unit result = action.invoke();
            }
        }
    }

}
