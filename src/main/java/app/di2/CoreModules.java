package app.di2;

/**
 * Built once, when this class loads. The definitions it holds are declared in
 * CoreModuleDefinition.
 */
public final class CoreModules {
    public static final bn.a_2 module = e.b_2.z(false, false, CoreModuleDefinition.INSTANCE, 3);
}
