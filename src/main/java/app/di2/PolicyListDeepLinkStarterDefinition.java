/*
 * Koin provider lambda that creates a PolicyListDeepLinkStarter around the scope's
 * DeepLinkNavigator.
 */
package app.di2;

import app.deeplink2.PolicyListDeepLinkStarter;
import deeplink2.DeepLinkNavigator;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class PolicyListDeepLinkStarterDefinition extends Lambda implements Function2 {
    public static final PolicyListDeepLinkStarterDefinition INSTANCE = new PolicyListDeepLinkStarterDefinition();

    public PolicyListDeepLinkStarterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Only the unqualified DeepLinkNavigator is looked up, and the parameter argument is
        // ignored. Each call returns a new starter.
        return new PolicyListDeepLinkStarter((DeepLinkNavigator) scope.get(Reflection.getOrCreateKotlinClass(DeepLinkNavigator.class), null, null));
    }
}
