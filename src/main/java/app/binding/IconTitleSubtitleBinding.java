/*
 * Binds an icon and two texts from three independent properties instead of a model. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings then updates
 * only the views whose bit, or the full-rebind bit 8, is set. setTitle stores into the subtitle
 * field, which executeBindings writes to titleView, and setSubtitle stores into the title field,
 * which is written to subtitleView.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class IconTitleSubtitleBinding extends IconTitleBinding {
    /**
     * Bit 1 is the icon, bit 2 the title field, bit 4 the subtitle field and bit 8 a full rebind.
     */
    public long dirtyFlags = -1L;

    public IconTitleSubtitleBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots, all found by tag: the root, the icon and the two text views; there are no
        // includes and no id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private IconTitleSubtitleBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0,
                (ImageView) objArr[1],
                (MaterialTextView) objArr[3],
                (MaterialTextView) objArr[2]);
        this.iconView.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in all three masks (9, 10 and 12), so every view is rebound.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setTitle(String str) {
        this.subtitle = str;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setIcon(Drawable drawable) {
        this.icon = drawable;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public void setSubtitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(90);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No fields are observed, so only the setters mark bits.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        String str;
        String str2;
        Drawable drawable;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Drawable drawable2 = this.icon;
        String str3 = this.title;
        String str4 = this.subtitle;
        // Each mask pairs one property bit with bit 8: 10 for the title field, 12 for the subtitle
        // field and 9 for the icon. For example, a lone setIcon leaves j = 1, so only the image is
        // set and both texts keep their content.
        long j2 = 10 & j;
        long j3 = 12 & j;
        if ((j & 9) != 0) {
            drawable = drawable2;
        } else {
            drawable = null;
        }
        if (j3 != 0) {
            str = str4;
        } else {
            str = null;
        }
        if (j2 != 0) {
            str2 = str3;
        } else {
            str2 = null;
        }
        if ((j & 9) != 0) {
            ImageView imageView = this.iconView;
            // A null icon, as before any setIcon, clears the image.
            imageView.setImageDrawable(drawable);
        }
        if (j3 != 0) {
            TextViewBindingAdapter.setText(this.titleView, str);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, str2);
        }
    }
}
