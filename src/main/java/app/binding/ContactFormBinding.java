/*
 * Abstract binding for a form with an email input: it exposes title, message and error text, a
 * content layout, a submit button and the email edit field, receives an ActivationRecoverViewModel
 * through an abstract setter, and is built from its layout by the static inflate.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.oblavik.ActivationRecoverViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ContactFormBinding extends ViewDataBinding {

    public static final int NO_VIEW_ID = 0;
    public final MaterialTextView titleText;
    public final LinearLayout contentLayout;
    public final MaterialTextView messageText;
    public final MaterialTextView errorText;
    public final AppCompatButton submitButton;
    public final TextInputEditText emailEditText;

    public ActivationRecoverViewModel mViewModel;

    /**
     * Many arguments share the MaterialTextView type, so only their order tells them apart:
     * titleText comes first, messageText third and errorText fifth, followed later by
     * errorTextCopy and footnote.
     */
    public ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView titleText, LinearLayout contentLayout, MaterialTextView messageText, LinearLayout footer, MaterialTextView errorText, ConstraintLayout formLayout, AppCompatButton submitButton, TextInputEditText emailEditText, TextInputLayout emailLayout, MaterialTextView errorTextCopy, MaterialTextView footnote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.errorText = errorText;
        this.submitButton = submitButton;
        this.emailEditText = emailEditText;
    }

    /**
     * Abstract, so each concrete binding decides when and how the model's state reaches the form's
     * views.
     */
    public abstract void setViewModel(ActivationRecoverViewModel ViewModel);

    /** Inflates fragment_rt_activation_recover and builds its binding (the generated static inflate). */
    public static ContactFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout must produce a binding of this type or a subclass, or the inferred generic
        // cast fails at runtime.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rt_activation_recover, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
