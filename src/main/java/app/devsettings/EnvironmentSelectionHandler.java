package app.devsettings;

import action.Dismissed;

import n3.f_2;

import app.network.TalvaTra;

public final class EnvironmentSelectionHandler extends zi.i_2 implements yi.l_2 {
    public final EnvironmentSettings settings;

    public EnvironmentSelectionHandler(EnvironmentSettings settings) {
        super(1);
        this.settings = settings;
    }

    @Override
    public Object c(Object value) {
        // The single-choice item passes the tapped environment name as an untyped value, so this
        // cast assumes a String.
        String checkedEnvironment = (String) value;
        f_2.f(checkedEnvironment, "checkedEnvironment");
        // Picking the first listed environment stores null rather than its name, so the default
        // follows the list.
        TalvaTra environmentRepo = this.settings.environmentRepo;
        String overrideEnvironment;
        // Choosing the first (default) environment clears the override
        if (f_2.b(
                  checkedEnvironment,
                  ni.o.a0(this.settings.environments))) {
          overrideEnvironment = null;
        } else {
          overrideEnvironment = checkedEnvironment;
        }

        // The repo stores the override first, then the dismiss event closes the menu, so the new
        // value is in place before any screen reopens.
        environmentRepo.setSessionKey(overrideEnvironment);
        this.settings.mainViewModel.events.setValue(Dismissed.INSTANCE);
        return mi.r_2.a;
    }
}
