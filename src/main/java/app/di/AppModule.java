package app.di;

import dsl.CoroutineLauncher;
import modules.Module;

/**
 * Holds the module built from ModuleDefinition for registration at startup.
 */
public final class AppModule {
    /**
     * The trailing 3 is passed through unchanged alongside the two false flags.
     */
    public static final Module appModule = CoroutineLauncher.module(false, false, app.di.ModuleDefinition.INSTANCE, 3);
}
