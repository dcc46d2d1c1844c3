/*
 * Exposes the Koin module whose contents ModuleDefinition declares, with createdAtStart passed as
 * false.
 */
package app.di;

import org.koin.dsl.ModuleKt;
import org.koin.core.module.Module;

public final class AppModule {
    public static final Module appModule = ModuleKt.module(false, app.di.ModuleDefinition.INSTANCE);
}
