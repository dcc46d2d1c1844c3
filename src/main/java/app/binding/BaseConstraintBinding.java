/*
 * Abstract data-binding base whose constructor receives a ConstraintLayout, an image view and two
 * text views but keeps only the ConstraintLayout in rootLayout, so the other views are not
 * reachable from this type.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class BaseConstraintBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public BaseConstraintBinding(Object component, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatImageView imageView, MaterialTextView titleView, MaterialTextView subtitleView) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
