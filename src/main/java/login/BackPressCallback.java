/*
 * Turns the system back press into a NavigateBack command on the login fragment's view model, so
 * back navigation goes through the same command stream as other login events.
 */
package login;

import androidx.activity.OnBackPressedCallback;

import app.command.NavigateBack;

import com.calnoto.consumer.presentation.login.LoginFragment;

public final class BackPressCallback extends OnBackPressedCallback {

    public final LoginFragment fragment;

    public BackPressCallback(LoginFragment loginFragment) {
        // Passing true enables the callback at construction, so it handles back presses from the
        // start.
        super(true);
        this.fragment = loginFragment;
    }

    @Override
    public void handleOnBackPressed() {
        this.fragment.getViewModel().commands.setValue(NavigateBack.INSTANCE);
    }
}
