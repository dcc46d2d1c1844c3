/*
 * Back-press handler for the settings fragment, created enabled so it takes over back presses and
 * routes them to the view model's close, the same path the toolbar up button uses.
 */
package prinetec.menu;

import androidx.activity.OnBackPressedCallback;

import com.calnoto.bridetia.presentation.settings.PrineTecFragment;

public final class PrineTecBackCallback extends OnBackPressedCallback {
    public final PrineTecFragment fragment;

    public PrineTecBackCallback(PrineTecFragment prineTecFragment) {
        super(true);
        this.fragment = prineTecFragment;
    }

    @Override
    public void handleOnBackPressed() {
        this.fragment.getViewModel().close();
    }
}
