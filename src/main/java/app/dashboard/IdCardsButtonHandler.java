/*
 * Handles the ID cards tap by recording the click and then launching a coroutine in the view
 * model's scope. The work runs asynchronously and is cancelled when the view model is cleared.
 */
package app.dashboard;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.tracking2.RegistrationElement;

public final class IdCardsButtonHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BaseRegistrationViewModel viewModel;

    public IdCardsButtonHandler(BaseRegistrationViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        this.viewModel.trackRegistrationClick(RegistrationElement.ID_CARDS_BUTTON);
        // With the default start the coroutine is scheduled at once. invoke returns Unit without
        // waiting for it to finish.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ButtonClickCoroutine(this.viewModel, null));
        return kotlin.Unit.INSTANCE;
    }
}
