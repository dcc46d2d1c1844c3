/*
 * Declares a layout with a root ConstraintLayout and one ImageView whose drawable comes from the
 * int resource id set through setIconRes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {
    public final ImageView iconImage;
    /**
     * A raw resource id, which the implementation passes straight to setImageResource.
     */
    public int mIconRes;
    public final ConstraintLayout rootLayout;

    public IconBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, ImageView iconImage) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
    }

    public abstract void setIconRes(int iconRes);
}
