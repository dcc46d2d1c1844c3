/*
 * Declares a dialog row binding: an IconBinding include on top, an ActionButtonsBinding include at
 * the bottom, and title and body texts between them, driven by a RowItem.ButtonRow. The
 * constructor accepts the scroll view argument but does not store it.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.dialog.row.RowItem;

import com.google.android.material.textview.MaterialTextView;

public abstract class ScrollBinding extends ViewDataBinding {
    public static final int sNoId = 0;
    public final IconBinding headerInclude;
    public final ActionButtonsBinding footerInclude;
    public RowItem.ButtonRow mItem;
    public final MaterialTextView titleText;
    public final MaterialTextView bodyText;

    public ScrollBinding(Object bindingComponent, View view, int localFieldCount, IconBinding headerInclude, ActionButtonsBinding footerInclude, MaterialTextView titleText, ScrollView scrollView, MaterialTextView bodyText) {
        super(bindingComponent, view, localFieldCount);
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public abstract void setItem(RowItem.ButtonRow buttonRow);
}
