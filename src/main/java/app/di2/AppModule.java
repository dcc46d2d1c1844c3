/*
 * Exposes one Koin module, built by running ModuleDefinition against it.
 */
package app.di2;

import org.koin.dsl.ModuleKt;
import org.koin.core.module.Module;

public final class AppModule {

  public static final Module appModule = ModuleKt.module(false, ModuleDefinition.INSTANCE);
}
