package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.email.navigation.EmailFormViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

/**
 * Layout base of fragment_email_id, the e-mail ID form (impl: MessageFormBinding).
 */
public abstract class FormBinding extends ViewDataBinding {
    public final TextInputLayout emailTextInputLayout;
    public final ToolbarBinding toolbarBinding;
    public final TextInputLayout messageTextInputLayout;
    public final MaterialTextView descriptionTextView;
    public final MaterialCheckBox consentCheckBox;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public EmailFormViewModel model;

    public FormBinding(Object component, View root, int localFieldCount, TextInputLayout emailTextInputLayout, ToolbarBinding toolbarBinding, TextInputLayout messageTextInputLayout, MaterialTextView descriptionTextView, MaterialCheckBox consentCheckBox, TextInputEditText inputField, TextInputLayout inputLayout) {
        super(component, root, localFieldCount);
        this.emailTextInputLayout = emailTextInputLayout;
        this.toolbarBinding = toolbarBinding;
        this.messageTextInputLayout = messageTextInputLayout;
        this.descriptionTextView = descriptionTextView;
        this.consentCheckBox = consentCheckBox;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

    public abstract void setFormModel(EmailFormViewModel model);

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_email_id, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
