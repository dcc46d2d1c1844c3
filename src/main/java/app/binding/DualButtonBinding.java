/*
 * Binds a pair of buttons to two labels, two Visibility values, an enabled state for the primary
 * button and one click callback per button. Setters store a value, set one dirtyFlags bit under
 * the lock and request a rebind. executeBindings() takes and clears the bits and updates only the
 * views whose masks overlap them; bit 0x80, set by invalidateAll(), matches every mask. Two
 * ClickHandler listeners with ids 1 and 2 are attached once, and onViewClicked routes by that id
 * to the primary or secondary callback, read at click time.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import ui.listeners.ClickHandler;
import app.binding.adapters.ClickBindingAdapter;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.jvm.functions.Function0;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;

public class DualButtonBinding extends ActionButtonsBinding implements ClickHandler.ClickTarget {

    /**
     * -1 keeps every bit set until the constructor's invalidateAll() replaces it with 0x80.
     */
    public long dirtyFlags = -1;

    public DualButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // No includes or id-only views, so mapBindings(...) is given null maps for the 3 bound views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    // bindings holds the views of the layout, indexed as mapped by mapBindings(...)
    private DualButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Indices 1 and 2 are the primary and secondary buttons; index 0 is the LinearLayout root,
        // which gets no field of its own.
        super(bindingComponent, view, 0, (AppCompatButton) bindings[1], (AppCompatButton) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 given here match the cases in onViewClicked, so each listener reaches
        // the callback for its own button.
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        // Called last, so the first rebind sees both listeners already assigned.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 stands for "all" and is part of every mask in executeBindings(), so the first pass binds
            // every view.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change notification is handled here.
        return false;
    }

    /**
     * Each setter stores its value, marks its bit under the lock, notifies observers with its
     * property id and requests a rebind, in that order.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        requestRebind();
    }
    /**
     * Stores primaryVisibility under bit 0x1, which executeBindings() tests through the 0x81 mask.
     */
    @Override
    public void setItem(Visibility PrimaryVisibility) {
        this.primaryVisibility = PrimaryVisibility;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        requestRebind();
    }
    @Override
    public void setOnPrimaryClick(Function0<kotlin.Unit> OnPrimaryClick) {
        this.onPrimaryClick = OnPrimaryClick;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }
    @Override
    public void setSecondaryLabel(String SecondaryLabel) {
        this.secondaryLabel = SecondaryLabel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }
    @Override
    public void setSecondaryItem(Visibility SecondaryVisibility) {
        this.secondaryVisibility = SecondaryVisibility;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(77);
        requestRebind();
    }
    @Override
    public final void onViewClicked(int viewId, View view) {
        // An id other than 1 or 2 matches no case and the click does nothing.
        switch(viewId) {

            case 1: {
                        // The callbacks are read from the fields at click time, so bits 0x2 and
                        // 0x10 appear in no mask of executeBindings(): replacing a callback needs
                        // no view update.
                        Function0<kotlin.Unit> onPrimaryClick = this.onPrimaryClick;
                        // callback not null
                        boolean onPrimaryClickJavaLangObjectNull = false;
                        onPrimaryClickJavaLangObjectNull = (onPrimaryClick) != (null);
                        if (onPrimaryClickJavaLangObjectNull) {
                            kotlin.Unit result = onPrimaryClick.invoke();
                        }
                break;
            }
            case 2: {
                        Function0<kotlin.Unit> onSecondaryClick = this.onSecondaryClick;
                        // callback not null
                        boolean onSecondaryClickJavaLangObjectNull = false;
                        onSecondaryClickJavaLangObjectNull = (onSecondaryClick) != (null);
                        if (onSecondaryClickJavaLangObjectNull) {
                            kotlin.Unit result1 = onSecondaryClick.invoke();
                        }
                break;
            }
        }
    }
    @Override
    public void setOnSecondaryClick(Function0<kotlin.Unit> OnSecondaryClick) {
        this.onSecondaryClick = OnSecondaryClick;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-then-clear under the lock keeps bits set by a setter running during this pass
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Visibility primaryVisibility = this.primaryVisibility;
        boolean enabled = this.enabled;
        String label = this.label;
        Visibility secondaryVisibility = this.secondaryVisibility;
        String secondaryLabel = this.secondaryLabel;

        boolean primaryVisibilityChanged = false;
        boolean secondaryVisibilityChanged = false;
        // Example: setSecondaryItem alone leaves 0x20; 0x20 & 0xa0 is nonzero, so only the
        // secondary visibility is applied, while 0x20 & 0x81, 0x80, 0x88, 0x84 and 0xc0 are zero.
        primaryVisibilityChanged = ((dirtyFlags & 0x81L) != 0);
        secondaryVisibilityChanged = ((dirtyFlags & 0xa0L) != 0);
        // Both listeners are fixed for the life of the binding, so they are attached only on a
        // full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {

            ClickBindingAdapter.setOnClick(this.primaryButton, this.firstClickListener);
            ClickBindingAdapter.setOnClick(this.secondaryButton, this.secondClickListener);
        }
        // Example: setLabel sets 0x8, which overlaps 0x88 but not 0x84, so the primary text
        // changes and its enabled state is left alone.
        if ((dirtyFlags & 0x88L) != 0) {

            TextViewBindingAdapter.setText(this.primaryButton, label);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.primaryButton.setEnabled(enabled);
        }
        if (primaryVisibilityChanged) {

            ViewExtensionsKt.applyVisibility(this.primaryButton, primaryVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryButton, secondaryLabel);
        }
        if (secondaryVisibilityChanged) {

            ViewExtensionsKt.applyVisibility(this.secondaryButton, secondaryVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    /* flag mapping
        flag 0 (0x1L): primaryVisibility
        flag 1 (0x2L): onPrimaryClick
        flag 2 (0x4L): enabled
        flag 3 (0x8L): label
        flag 4 (0x10L): onSecondaryClick
        flag 5 (0x20L): secondaryVisibility
        flag 6 (0x40L): secondaryLabel
        flag 7 (0x80L): all
    flag mapping end*/
}
