/*
 * Abstract data binding for a row holding a text label and a checkbox, driven by a PromptConfig. A
 * subclass supplies both views through the constructor and implements setViewModel to push the
 * config into them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import ui.model.PromptConfig;

public abstract class CheckableTextBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final MaterialTextView labelView;
    public final AppCompatCheckBox checkBox;
    public PromptConfig viewModel;

    public CheckableTextBinding(Object obj, View view, int i, MaterialTextView labelView, AppCompatCheckBox checkBox) {
        super(obj, view, i);
        this.labelView = labelView;
        this.checkBox = checkBox;
    }

    public abstract void setViewModel(PromptConfig promptConfig);
}
