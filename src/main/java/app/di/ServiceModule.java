/*
 * Holds the app's Koin module, built once on class load from ServiceModuleDefinition, plus the
 * qualifier that tags the IO CoroutineDispatcher binding.
 */
package app.di;

import org.koin.dsl.ModuleKt;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

public final class ServiceModule {
    public static final StringQualifier ioDispatcherQualifier = new StringQualifier("ioDispatcher");
    public static final Module appModule;

    static {
        // Initialize and assign the module
        Module module = ModuleKt.module(false, ServiceModuleDefinition.INSTANCE);
        appModule = module;
    }
}
