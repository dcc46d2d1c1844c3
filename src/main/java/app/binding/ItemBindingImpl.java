/*
 * Binds a BadgeInfo to a small badge: the icon resource and an optional tint go to an image view,
 * and the count goes to titleView as text that is visible only above zero. No observables are
 * watched, so only setViewModel (bit 0x1) and invalidateAll (bit 0x2) trigger work. Both bits fall
 * in the 0x3 mask, so every property is re-read each time.
 */
package app.binding;

import android.view.View;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public class ItemBindingImpl extends ItemBinding  {

    // views
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.titleView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The image view in slot 1 has no field in ItemBinding, so it is kept here to receive the
        // icon and tint.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public void setViewModel(ui.model.BadgeInfo ViewModel) {
        this.iconBinding = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so nothing can arrive here that needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer colorJavaLangObjectNullValue = null;
        app.spans.Visibility visibleDeclaredNumberGt0Visible = null;
        java.lang.String val = null;
        ui.model.BadgeInfo iconBinding = this.iconBinding;
        int icon = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // Example: number 3 gives the text "3" and VISIBLE; number 0 gives "0" but GONE.
                // With a null iconBinding every local keeps its default (null text, null
                // visibility, icon 0), and the setters below are still called with those defaults.
                if (iconBinding != null) {
                    // read iconBinding.number
                    int number = iconBinding.number;


                    // read iconBinding.number > 0 ? Visibility.VISIBLE : Visibility.GONE
                    visibleDeclaredNumberGt0Visible = ((number) > (0) ? (app.spans.Visibility.VISIBLE) : (app.spans.Visibility.GONE));


                    // read String.valueOf(iconBinding.number)
                    val = java.lang.String.valueOf(number);
                    // read iconBinding.tint
                    colorJavaLangObjectNullValue = iconBinding.tint;
                    // read iconBinding.buttonIcon
                    icon = iconBinding.buttonIcon;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, val);
            app.spans.ViewExtensionsKt.applyVisibility(this.titleView, visibleDeclaredNumberGt0Visible);
            app.binding.adapters.ViewBindingAdapters.setImageResource(this.mboundView1, icon);
            android.widget.ImageView tintedView = this.mboundView1;
            // a missing tint leaves the current color filter in place
            if (colorJavaLangObjectNullValue != null) {
                tintedView.setColorFilter(colorJavaLangObjectNullValue.intValue());
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iconBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
