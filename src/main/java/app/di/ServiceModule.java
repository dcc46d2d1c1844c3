package app.di;

import dsl.CoroutineLauncher;
import modules.ModuleDefinition;
import qualifier.NamedQualifier;

/**
 * Holds the app-wide DI module and the qualifier that separates the IO dispatcher binding from any
 * other CoroutineDispatcher.
 */
public final class ServiceModule {
    public static final NamedQualifier ioDispatcherQualifier = new NamedQualifier("ioDispatcher");
    public static final ModuleDefinition appModule;

    static {
        // Initialize and assign the module
        ModuleDefinition module = CoroutineLauncher.module(false, false, ServiceModuleDefinition.INSTANCE, 3);
        appModule = module;
    }
}
