/*
 * Hides the soft keyboard when the watched view loses focus, using the fragment's context to reach
 * the input method service.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import app.fragment.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardDismissFocusListener implements View.OnFocusChangeListener {

    public final BaseFragment fragment;

    public KeyboardDismissFocusListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "$this_dismissKeyboardOnFocusLost");
        // Gaining focus is ignored; only a loss of focus hides the keyboard.
        if (z) {
            return;
        }
        Object systemService = fragment.requireContext().getSystemService("input_method");
        InputMethodManager inputMethodManager = null;
        // If the service is missing or of another type, the variable stays null and nothing is
        // hidden.
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
