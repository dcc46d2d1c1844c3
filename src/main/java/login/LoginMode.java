/*
 * Two login screen modes, each fixing the login button label, whether a change-user control is
 * shown, and whether username and password can be edited. PASSWORD hides the control and leaves
 * both fields editable; BIOMETRIC shows it and locks both fields.
 */
package login;

import app.spans.Visibility;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public enum LoginMode {
    PASSWORD(R.string.login_login_button, Visibility.GONE, true, true),
    BIOMETRIC(R.string.login_biometric_button, Visibility.VISIBLE, false, false);

    private final Visibility changeUserVisibility;
    private final boolean isPasswordEditable;
    private final boolean isUsernameEditable;
    private final int loginButtonText;

    /**
     * Argument order is label, change-user visibility, username editable, password editable; the
     * constants above rely on this order.
     */
    private LoginMode(int loginButtonText, Visibility visibility, boolean isUsernameEditable, boolean isPasswordEditable) {
        this.loginButtonText = loginButtonText;
        this.changeUserVisibility = visibility;
        this.isUsernameEditable = isUsernameEditable;
        this.isPasswordEditable = isPasswordEditable;
    }

    public final Visibility getChangeUserVisibility() {
        return this.changeUserVisibility;
    }

    public final int getLoginButtonText() {
        return this.loginButtonText;
    }

    public final boolean isPasswordEditable() {
        return this.isPasswordEditable;
    }

    public final boolean isUsernameEditable() {
        return this.isUsernameEditable;
    }
}
