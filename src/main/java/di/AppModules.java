/*
 * Builds the app's Koin module once, at class load, from AppModuleBuilder.
 */
package di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModules {
  public static final Module appModule;

  static {
    appModule = ModuleKt.module(false, AppModuleBuilder.INSTANCE);
  }
}
