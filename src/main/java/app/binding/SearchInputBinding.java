/*
 * Abstract binding for a text field with a label, a clear icon and a counter line, bound to an
 * InputTextWithCounterState through an abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.inputtext.InputTextWithCounterState;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class SearchInputBinding extends ViewDataBinding {
    public InputTextWithCounterState viewModel;


    public final MaterialTextView labelText;
    public final TextInputEditText inputEditText;
    public final ImageView clearIcon;
    public final MaterialTextView counterText;

    public InputTextWithCounterState mViewModel;

    /**
     * counterText is filled from the helper argument, the last one; labelText, inputEditText and
     * clearIcon are the first three, before the layout and the field's TextInputLayout.
     */
    public SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView labelText, TextInputEditText inputEditText, ImageView clearIcon, LinearLayout layout, TextInputLayout inputFieldLayout, MaterialTextView helper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.inputEditText = inputEditText;
        this.clearIcon = clearIcon;
        this.counterText = helper;
    }

    public abstract void setViewModel(InputTextWithCounterState ViewModel);

}
