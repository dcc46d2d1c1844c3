/*
 * Holds two text views inside a ConstraintLayout for an info modal DetailItem, and leaves setState
 * to a subclass that writes the item into them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.infomodal.InfoModalItem.DetailItem;

public abstract class TextPairBinding2 extends ViewDataBinding {
    public DetailItem mState;

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout contentLayout;

    public final TextView primaryText;

    public final TextView secondaryText;

    public DetailItem state;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextPairBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, ConstraintLayout constraintLayout, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = textView;
        this.contentLayout = constraintLayout;
        this.secondaryText = textView2;
    }

    /**
     * Subclasses define how the DetailItem reaches primaryText and secondaryText; this class only
     * stores the views.
     */
    public abstract void setState(DetailItem detailItem);
}
