/*
 * Declares the binding base for a layout with an action button and a label, with a
 * MenuItem2.SettingsFooter as its variable. A concrete subclass implements setViewModel and pushes
 * the model into the two view references, which are fixed when the binding is constructed.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.menu.MenuItem2;

public abstract class ActionButtonBinding2 extends ViewDataBinding {

    public MenuItem2.SettingsFooter viewModel;
    public final AppCompatButton actionButton;
    public final MaterialTextView labelView;
    public ActionButtonBinding2(Object o, View root, int localFieldCount
            , AppCompatButton actionButton
            , MaterialTextView labelView
    ) {
        super(o, root, localFieldCount);
        this.actionButton = actionButton;
        this.labelView = labelView;
    }
    public abstract void setViewModel(MenuItem2.SettingsFooter viewModel);

    public static final int DEFAULT_FLAGS = 0;
}
