package app.dashboard;

import app.tracking2.RegistrationElement;

/**
 * Records the ID cards tap, then starts the button coroutine in the view model scope so it is
 * cancelled with the view model.
 */
public final class IdCardsButtonHandler extends zi.i_2 implements yi.a_2 {
    public final BaseRegistrationViewModel viewModel;

    public IdCardsButtonHandler(BaseRegistrationViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        this.viewModel.trackRegistrationClick(RegistrationElement.ID_CARDS_BUTTON);
        // The value 3 marks the two null context and start arguments as defaults.
        e.b_2.x(d0.b_2.h(this.viewModel), null, null, new ButtonClickCoroutine(this.viewModel, null), 3, null);
        return mi.r_2.a;
    }
}
