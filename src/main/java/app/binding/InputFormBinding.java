/*
 * Abstract binding base for an activation-email form. It stores a container, label and value
 * texts, a submit button and one text input. The bound variable is an RTActivationEmailViewModel
 * set through the abstract setItem. The static inflate builds the binding from the
 * fragment_rt_activation_email layout.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.oblavik.RTActivationEmailViewModel;

public abstract class InputFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // variables
    public RTActivationEmailViewModel item;
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final MaterialTextView valueText;

    /**
     * The constructor keeps five views. The activation-email container becomes container, and the
     * last argument, the edit text, becomes inputField. The inner ConstraintLayout, its
     * LinearLayout, the TextInputLayout and the extra MaterialTextView are accepted but not
     * stored. labelText and valueText share a type, so their argument order must match the
     * layout's slots.
     */
    public InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout activationEmailContainer,
                               MaterialTextView labelText, MaterialTextView valueText, AppCompatButton submitButton,
                               ConstraintLayout formContentLayout,
                               LinearLayout formContentContainer, TextInputLayout inputText,
                               MaterialTextView materialTextView,
                               TextInputEditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = activationEmailContainer;
        this.labelText = labelText;
        this.valueText = valueText;
        this.submitButton = submitButton;
        this.inputField = inputField;

    }
    /**
     * This setter is abstract, so how a null view model is shown is left to the subclass.
     */
    public abstract void setItem(@Nullable RTActivationEmailViewModel item);

    /** Inflates fragment_rt_activation_email and builds its binding (the generated static inflate). */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller must add the returned binding's root view to a
        // parent. The root argument only supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rt_activation_email, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
