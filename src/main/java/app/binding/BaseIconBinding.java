/*
 * Abstract data-binding base for an expandable info-modal row. It keeps an icon, a title, a
 * subtitle and two ConstraintLayout containers in final fields, plus an ExpandableItem item field
 * that subclasses fill through setItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.infomodal.InfoModalItem.ExpandableItem;

public abstract class BaseIconBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView iconView;
    public final ConstraintLayout leftLayout;
    public ExpandableItem item;
    public final ConstraintLayout rightLayout;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * All five view arguments are stored unchanged under matching field names; the first three
     * arguments only configure the ViewDataBinding superclass.
     */
    public BaseIconBinding(Object component, View root, int localFieldCount, ImageView iconView, MaterialTextView titleView, ConstraintLayout leftLayout, ConstraintLayout rightLayout, MaterialTextView subtitleView) {
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(ExpandableItem item);
}
