/*
 * Holds the core Koin module, built once at class load by running CoreModuleDefinition.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class CoreModules {
    public static final Module module = ModuleKt.module(false, CoreModuleDefinition.INSTANCE);
}
