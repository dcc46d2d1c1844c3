/*
 * Intercepts the system back press from construction onward, because it starts enabled. It routes
 * the press to onMenuClosed, so the close is tracked and NavigateBack is emitted in place of the
 * default back handling.
 */
package app.myaccount;

import androidx.activity.OnBackPressedCallback;

import com.calnoto.consumer.presentation.myaccountsettings.MyAccountSettingsFragment;

public final class MenuBackCallback extends OnBackPressedCallback {
    public final MyAccountSettingsFragment fragment;

    public MenuBackCallback(MyAccountSettingsFragment myAccountSettingsFragment) {
        super(true);
        this.fragment = myAccountSettingsFragment;
    }

    @Override
    public void handleOnBackPressed() {
        this.fragment.getViewModel().onMenuClosed();
    }
}
