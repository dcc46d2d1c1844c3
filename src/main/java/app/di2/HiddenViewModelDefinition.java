/*
 * Creates a HiddenViewModel from the caller's MainViewModel alone; ModuleDefinition registers it
 * as a factory for HiddenViewModel.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import app.billing.hidden.HiddenViewModel;
import app.main.MainViewModel;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class HiddenViewModelDefinition extends Lambda implements Function2 {
    public static final HiddenViewModelDefinition INSTANCE = new HiddenViewModelDefinition();

    public HiddenViewModelDefinition() {
        super(2);
    }

    @Override // functions.Function2
    public Object invoke(Object o1, Object o2) {
        Scope viewModel = (Scope) o1;
        ParametersHolder it = (ParametersHolder) o2;
        // The cast fails if index 0 holds anything other than a MainViewModel, and a holder
        // without index 0 fails the resolution.
        return new HiddenViewModel((MainViewModel) it.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class)));
    }
}
