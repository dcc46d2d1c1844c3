/*
 * Koin provider lambda that wraps the scope's ResourceProvider in a ResourceClientHolder.
 * CoreModuleDefinition registers it as the singleton for DebugMenuBuilder.
 */
package app.di2;

import app.devsettings.ResourceClientHolder;
import app.resources.ResourceProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ResourceClientHolderDefinition extends Lambda implements Function2 {
    public static final ResourceClientHolderDefinition INSTANCE = new ResourceClientHolderDefinition();

    public ResourceClientHolderDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Resolved by type alone; the parameter holder is not read.
        return new ResourceClientHolder((ResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
    }
}
