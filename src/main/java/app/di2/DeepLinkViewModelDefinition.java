/*
 * Koin provider lambda that assembles a DeepLinkViewModel from six collaborators resolved from the
 * scope. Among them are the same types that CoreServiceDefinition,
 * PolicyListDeepLinkStarterDefinition and DeepLinkStarterConfigDefinition construct.
 */
package app.di2;

import app.deeplink2.DeepLinkStarterConfig;
import app.deeplink2.IdCardDeepLinkStarter;
import app.deeplink2.PolicyListDeepLinkStarter;
import app.main.DeepLinkViewModel;
import deeplink2.DeepLinkNavigator;
import deeplink2.DeepLinkParser;
import deeplink2.DeepLinkRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class DeepLinkViewModelDefinition extends Lambda implements Function2 {
    public static final DeepLinkViewModelDefinition INSTANCE = new DeepLinkViewModelDefinition();

    public DeepLinkViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Every dependency must be resolvable from this scope, or get throws before the view model
        // is created. No runtime parameters are read, so callers need not pass any.
        return new DeepLinkViewModel((DeepLinkRepository) scope.get(Reflection.getOrCreateKotlinClass(DeepLinkRepository.class), null, null), (DeepLinkNavigator) scope.get(Reflection.getOrCreateKotlinClass(DeepLinkNavigator.class), null, null), (IdCardDeepLinkStarter) scope.get(Reflection.getOrCreateKotlinClass(IdCardDeepLinkStarter.class), null, null), (PolicyListDeepLinkStarter) scope.get(Reflection.getOrCreateKotlinClass(PolicyListDeepLinkStarter.class), null, null), (DeepLinkStarterConfig) scope.get(Reflection.getOrCreateKotlinClass(DeepLinkStarterConfig.class), null, null), (DeepLinkParser) scope.get(Reflection.getOrCreateKotlinClass(DeepLinkParser.class), null, null));
    }
}
