package app.viewmodels;

import launcher.CoroutineLauncher;
import module.ModuleDefinition;

/**
 * Holds the one module built from AppModuleDefinition, created once when this class loads.
 */
public final class AppModuleHolder {
    public static final ModuleDefinition appModule = CoroutineLauncher.module(false, false, AppModuleDefinition.INSTANCE, 3);
}
