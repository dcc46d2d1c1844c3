/*
 * Binds four nullable values (title, description, action label and a click callback) onto a card's
 * title text, description text and action button. Each setter stores its value in a field, sets
 * one bit in mDirtyFlags, notifies property observers and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and pushes only the changed values into the views. The
 * button's listener is a ClickHandler that calls back into onViewClicked, which runs whatever
 * callback is current at click time.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.binding.adapters.ClickBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.listeners.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActionCardBinding extends ClaimItemBinding implements ClickHandler.ClickTarget {

    /**
     * Pending-change bit mask, read and written only under the instance lock; -1 sets every bit
     * until the constructor's invalidateAll narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;

    public ActionCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's tagged views into a four-slot array; this layout
        // passes no id table, so every slot comes from a binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[1]);
        // Clears the tag on each bound view once mapBindings has read it.
        this.actionButton.setTag(null);
        this.descriptionView.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be looked up
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the listener that the first executeBindings attaches is
        // already non-null.
        mCallback = new ClickHandler(this, 1);
        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than ORing into it; every test in executeBindings includes
            // 0x10, so this one bit rebinds all three texts and reattaches the click listener.
            mDirtyFlags = 0x10L;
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
        // No observable fields are registered here, so field-change callbacks never mark anything
        // dirty.
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            // Example: calling setTitle alone leaves a mask of 0x2, which only the 0x12 test in
            // executeBindings matches, so only titleView is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable Function0<Unit> ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    public void setActionLabel(@Nullable String ActionLabel) {
        this.actionLabel = ActionLabel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and zeroed in one locked step, so a setter running meanwhile sets
            // its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals after the swap, so each view gets the value current at
        // that moment.
        String title = this.title;
        String description = this.description;
        String actionLabel = this.actionLabel;

        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is attached only on the initial or invalidateAll pass, because
            // mCallback never changes after construction.
            ClickBindingAdapter.setOnClickListener(this.actionButton, mCallback);
        }
        // 0x18 is the actionLabel bit 0x8 plus the initial bit 0x10.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, actionLabel);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    public final View.OnClickListener mCallback;

    @Override
    public final void onViewClicked(int ClickTarget, View view) {
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        Function0<Unit> clickHandler = null;
        // clickHandler.invoke()
        Unit clickHandlerInvoke = null;


        // The field is read once into a local, so a concurrent setClickHandler cannot null it
        // between the check and the invoke; a null handler makes the click do nothing.
        clickHandler = this.clickHandler;


        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
                    // read clickHandler.invoke()
                    clickHandlerInvoke = clickHandler.invoke();
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): title
        flag 2 (0x4L): description
        flag 3 (0x8L): actionLabel
        flag 4 (0x10L): initial binding
    flag mapping end*/
}
