/*
 * Abstract binding base for a login form layout. It stores primary, secondary, cancel, action and
 * forgot-password buttons, a Group, a title text and two text inputs. The bound variable is a
 * LoginViewModel set through the abstract setItem. The static inflate builds the binding straight
 * from the fragment_login layout.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import login.LoginViewModel;

public abstract class FormButtonsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    // variables
    public LoginViewModel item;

    @NonNull
    public final Group group;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final Button forgotPasswordButton;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Only some arguments are kept as fields. The user-name edit text becomes firstInput, the
     * password edit text becomes secondInput, and the MaterialTextView becomes titleText. The
     * dividers, image views, input wrappers and panel are not stored. Argument order has to match
     * the layout's slots, because the two input fields share a type and a swap would still
     * compile.
     */
    public FormButtonsBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button primaryButton, MaterialButton secondaryButton,
                                 android.widget.Button cancelButton, android.view.View footerDivider,
                                 android.view.View separatorView, androidx.appcompat.widget.AppCompatButton actionButton,
                                 Group group1,
                                 ImageView imageView, MaterialTextView materialTextView, ImageView loginHeaderLogo,
                                 TextInputEditText userNameEditText, TextInputLayout userNameWrapper, View loginPanel, Button forgotPasswordButton,
                                 TextInputEditText passwordEditText, TextInputLayout passwordWrapper) {

        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cancelButton = cancelButton;
        this.actionButton = actionButton;
        this.group = group1;
        this.titleText = materialTextView;
        this.firstInput = userNameEditText;
        this.forgotPasswordButton = forgotPasswordButton;
        this.secondInput = passwordEditText;

    }
    /**
     * This setter is abstract, so the LoginViewModel reaches the views only through the subclass.
     */
    public abstract void setItem(@Nullable LoginViewModel item);

    /** Inflates fragment_login and builds its binding (the generated static inflate). */
    public static FormButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root only supplies layout params, and the caller must add
        // the returned binding's root view itself. The default component comes from
        // DataBindingUtil, so no custom DataBindingComponent is used here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
