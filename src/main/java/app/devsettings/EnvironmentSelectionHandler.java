/*
 * Applies a pick from the environment radio group. It turns the chosen name into an override
 * stored on the environment repository, then sends a dismiss event through the main view model.
 */
package app.devsettings;

import kotlin.jvm.internal.Intrinsics;
import action.Dismissed;


import app.network.TalvaTra;

public final class EnvironmentSelectionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EnvironmentSettings settings;

    public EnvironmentSelectionHandler(EnvironmentSettings settings) {
        super(1);
        this.settings = settings;
    }

    @Override
    public Object invoke(Object value) {
        // A non-String value fails at this cast. A null passes the cast and is rejected by the
        // check that follows.
        String checkedEnvironment = (String) value;
        Intrinsics.checkNotNullParameter(checkedEnvironment, "checkedEnvironment");
        TalvaTra environmentRepo = this.settings.environmentRepo;
        String overrideEnvironment;
        // Choosing the first (default) environment clears the override
        if (Intrinsics.areEqual(checkedEnvironment, kotlin.collections.CollectionsKt.firstOrNull(this.settings.environments))) {
          overrideEnvironment = null;
        } else {
          overrideEnvironment = checkedEnvironment;
        }

        // The repository is updated before the dismiss event is sent, so the new value is in place
        // when the screen closes.
        environmentRepo.setSessionKey(overrideEnvironment);
        this.settings.mainViewModel.getEvents().setValue(Dismissed.instance);
        return kotlin.Unit.INSTANCE;
    }
}
