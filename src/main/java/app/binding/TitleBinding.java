/*
 * Abstract binding base for a single text row in an info modal. It stores the root
 * ConstraintLayout and one text view, and holds an InfoModalItem.TextItem set through setItem.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.infomodal.InfoModalItem;

public abstract class TitleBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // variables
    @Nullable
    public InfoModalItem.TextItem item;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final MaterialTextView titleText;

    /**
     * The labelText argument is stored as titleText, and the layout argument is stored as root.
     */
    public TitleBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount,
                           androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
                           MaterialTextView labelText) {

        super(_bindingComponent, _root, _localFieldCount);
        this.root = constraintLayout;
        this.titleText = labelText;
    }
    /**
     * The item is nullable, and this abstract setter leaves its display to the subclass.
     */
    public abstract void setItem(@Nullable InfoModalItem.TextItem item);

}
