package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import ui.listeners.ClickHandler;
import clickbinding.ClickBindingAdapter;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import functions.ActionCallback;
import textbinding.TextBindingAdapter;
import app.spans.ViewExtensionsKt;
import app.spans.Visibility;

/**
 * Binds a pair of buttons. Each button has a label, a visibility and a click callback, and the
 * first button also has an enabled state.
 */
public class DualButtonBinding extends ActionButtonsBinding implements ClickHandler.ClickTarget {

    public long dirtyFlags = -1;

    public DualButtonBinding(androidx.databinding.f_2 bindingComponent, View view) {
        // No includes or id-only views, so O(...) is given null maps for the 3 bound views.
        this(bindingComponent, view, O(bindingComponent, view, 3, null, null));
    }

    // bindings holds the views of the layout, indexed as mapped by O(...)
    private DualButtonBinding(androidx.databinding.f_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatButton) bindings[1], (AppCompatButton) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 given here are the viewId cases that onViewClicked switches on.
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        L();
    }


    @Override
    public void L() {
        synchronized(this) {
            // Bit 0x80 stands for "all" and is part of every mask in j(), so the first pass binds
            // every view.
            dirtyFlags = 0x80L;
        }
        S();
    }

    @Override
    public boolean P(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so outside changes never mark this binding dirty.
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        h(46);
        S();
    }
    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        h(62);
        S();
    }
    @Override
    public void setPrimaryVisibility(Visibility PrimaryVisibility) {
        this.primaryVisibility = PrimaryVisibility;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        h(63);
        S();
    }
    @Override
    public void setOnPrimaryClick(ActionCallback<mi.r_2> OnPrimaryClick) {
        this.onPrimaryClick = OnPrimaryClick;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        h(64);
        S();
    }
    @Override
    public void setSecondaryLabel(String SecondaryLabel) {
        this.secondaryLabel = SecondaryLabel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        h(76);
        S();
    }
    @Override
    public void setSecondaryVisibility(Visibility SecondaryVisibility) {
        this.secondaryVisibility = SecondaryVisibility;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        h(77);
        S();
    }
    @Override
    public final void onViewClicked(int viewId, View view) {
        switch(viewId) {

            case 1: {
                        ActionCallback<mi.r_2> onPrimaryClick = this.onPrimaryClick;
                        // callback not null
                        boolean onPrimaryClickJavaLangObjectNull = false;
                        onPrimaryClickJavaLangObjectNull = (onPrimaryClick) != (null);
                        if (onPrimaryClickJavaLangObjectNull) {
                            // A null callback makes the click a no-op. The returned value is
                            // ignored.
                            mi.r_2 result = onPrimaryClick.invoke();
                        }
                break;
            }
            case 2: {
                        ActionCallback<mi.r_2> onSecondaryClick = this.onSecondaryClick;
                        // callback not null
                        boolean onSecondaryClickJavaLangObjectNull = false;
                        onSecondaryClickJavaLangObjectNull = (onSecondaryClick) != (null);
                        if (onSecondaryClickJavaLangObjectNull) {
                            mi.r_2 result1 = onSecondaryClick.invoke();
                        }
                break;
            }
        }
    }
    @Override
    public void setOnSecondaryClick(ActionCallback<mi.r_2> OnSecondaryClick) {
        this.onSecondaryClick = OnSecondaryClick;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        h(78);
        S();
    }

    @Override
    public void j() {
        long dirtyFlags = 0;
        synchronized(this) {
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
        // 0x81 is the primaryVisibility bit plus "all". Visibility is applied only when it changed
        // or on a full rebind.
        primaryVisibilityChanged = ((dirtyFlags & 0x81L) != 0);
        secondaryVisibilityChanged = ((dirtyFlags & 0xa0L) != 0);
        // Click listeners are fixed objects, so they are attached only once, on a full rebind.
        // Later callback setters (0x2, 0x10) only swap the field that onViewClicked reads.
        if ((dirtyFlags & 0x80L) != 0) {

            ClickBindingAdapter.setOnClick(this.primaryButton, this.firstClickListener);
            ClickBindingAdapter.setOnClick(this.secondaryButton, this.secondClickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            TextBindingAdapter.setText(this.primaryButton, label);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Only the primary button follows the enabled flag. The secondary button's enabled
            // state is never set here.
            this.primaryButton.setEnabled(enabled);
        }
        if (primaryVisibilityChanged) {

            ViewExtensionsKt.applyVisibility(this.primaryButton, primaryVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            TextBindingAdapter.setText(this.secondaryButton, secondaryLabel);
        }
        if (secondaryVisibilityChanged) {

            ViewExtensionsKt.applyVisibility(this.secondaryButton, secondaryVisibility);
        }
    }

    @Override
    public boolean w() {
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
