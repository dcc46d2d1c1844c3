package app.di2;

import builder.ModuleBuilder;
import modules.Module;

public final class AppModule {

  /**
   * The module is built once, when this class is first loaded, and every definition comes from the
   * block in ModuleDefinition.
   */
  public static final Module appModule = ModuleBuilder.module(false, false, ModuleDefinition.INSTANCE, 3);
}
