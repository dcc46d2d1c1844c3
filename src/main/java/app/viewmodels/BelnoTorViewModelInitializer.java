/*
 * Builds a BelnoTorViewModel2 by combining two caller parameters with six dependencies resolved
 * from the Koin scope. Both parameters are read first, so a missing or mistyped one fails before
 * any scope lookup. Each scope.get then uses no qualifier and no parameters.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserStateStore;
import app.main.MainViewModel;
import app.navigation.component.ComponentNameProvider;
import app.resources.ResourceProvider;
import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.BrideTiaRepository;
import com.calnoto.bridetia.presentation.belnoTor.BelnoTorDisplayStyle;
import kotlin.jvm.functions.Function2;
import belnotor.BelnoTorViewModel2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an BelnoTorViewModel2 from a scope and caller parameters; registered as a factory,
 * so each request gets a new instance.
 */
public final class BelnoTorViewModelInitializer extends Lambda<BelnoTorViewModel2> implements Function2<Scope, ParametersHolder, BelnoTorViewModel2> {
    /**
     * Holds no state, so this one instance serves every request for the type.
     */
    public static final BelnoTorViewModelInitializer INSTANCE = new BelnoTorViewModelInitializer();

    public BelnoTorViewModelInitializer() {
        // Arity 2: the scope and the parameter holder.
        super(2);
    }

    @Override
    public BelnoTorViewModel2 invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        // Index 0 must hold a MainViewModel. Too few parameters make elementAt throw, and a value
        // of another type fails at the cast.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Index 1 is the display style, passed through as the last constructor argument.
        BelnoTorDisplayStyle style = (BelnoTorDisplayStyle) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(BelnoTorDisplayStyle.class));
        // A null qualifier resolves the unqualified definition of the type, and the lookup fails
        // if none is registered; the five lookups below work the same way.
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        ComponentNameProvider componentNameProvider = (ComponentNameProvider) scope2.get(Reflection.getOrCreateKotlinClass(ComponentNameProvider.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) scope2.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        BrideTiaRepository brideTiaRepository = (BrideTiaRepository) scope2.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null);
        ActivationRepository activationRepository = (ActivationRepository) scope2.get(Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, null);
        RtUserStateStore rtUserStateStore = (RtUserStateStore) scope2.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null);
        // Argument order differs from lookup order: ComponentNameProvider, fetched second, goes
        // seventh, and the caller's MainViewModel goes sixth.
        return new BelnoTorViewModel2(analyticsRepository, resourceProvider, brideTiaRepository, activationRepository, rtUserStateStore, mainViewModel, componentNameProvider, style);
    }
}
