/*
 * Binds the activation screen in fragment_rt_activation to an ActivationViewModel. The screen has
 * a title, a text input, a label, a subtitle, a message and a submit button inside a linear
 * container. The static inflate creates the layout and its concrete binding, and the caller then
 * passes a model to setViewModel so the bound values appear. The TextInputLayout, card and root
 * arguments are not stored.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.oblavik.ActivationViewModel;

public abstract class TextFieldBinding extends ViewDataBinding {
    public static final int INDEX = 0;

    public final MaterialTextView title;
    public final TextInputEditText input;
    public final LinearLayout container;
    public final MaterialTextView label;
    public final AppCompatTextView subtitle;
    public final MaterialTextView message;
    public final AppCompatButton submitButton;

    public ActivationViewModel viewModel;

    public TextFieldBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            MaterialTextView title,
            TextInputEditText input,
            TextInputLayout layout,
            LinearLayout container,
            MaterialTextView label,
            AppCompatTextView subtitle,
            MaterialTextView message,
            AppCompatButton submitButton,
            MaterialCardView card,
            ConstraintLayout root) {
        super(bindingComponent, view, localFieldCount);

        this.title = title;
        // input is the TextInputEditText itself, not its wrapping layout, so entered text is read
        // from this field directly.
        this.input = input;
        this.container = container;
        this.label = label;
        this.subtitle = subtitle;
        this.message = message;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(ActivationViewModel viewModel);

    /** Inflates fragment_rt_activation and builds its binding (the generated static inflate). */
    public static TextFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view is not added to root; root only provides
        // layout parameters, and the caller adds the view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rt_activation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
