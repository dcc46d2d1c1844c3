/*
 * Holds the Koin module that AppModuleDefinition fills once, when this class initializes.
 */
package app.viewmodels;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModuleHolder {
    /**
     * createdAtStart is false, so Koin creates none of these eagerly at startup.
     */
    public static final Module appModule = ModuleKt.module(false, AppModuleDefinition.INSTANCE);
}
