package app.di2;

import functions.Function2;
import intrinsics.Intrinsics;
import menu.SettingsButtonFactory;
import parameters.ParametersHolder;
import runtime.Lambda;
import runtime.Reflection;
import scope.Scope;
import settingsbutton.SettingsButtonFactoryImpl;

/**
 * Single-scoped builder that wraps the SettingsButtonFactory bound in the scope inside a
 * SettingsButtonFactoryImpl.
 */
public final class SettingsButtonFactoryImplDefinition extends Lambda implements Function2 {
    public static final SettingsButtonFactoryImplDefinition INSTANCE = new SettingsButtonFactoryImplDefinition();

    public SettingsButtonFactoryImplDefinition() {
        super(2);
    }

    @Override // functions.Function2
    public Object invoke(Object o1, Object o2) {
        Scope single = (Scope) o1;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNull(single, "$this$single");
        Intrinsics.checkNotNull(it, "it");
        // The wrapped instance comes from the scope's SettingsButtonFactory binding, so that
        // binding must be registered for this build to succeed.
        return new SettingsButtonFactoryImpl((SettingsButtonFactory) single.get(Reflection.classOf(SettingsButtonFactory.class), null, null));
    }
}
