package di;

public final class AppModules {
  public static final bn.a_2 appModule;

  static {
    appModule = e.b_2.z(false, false, AppModuleBuilder.INSTANCE, 3);
  }
}
