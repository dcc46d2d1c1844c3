package app.di2;

import app.utils.TelematicsConfig;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single for the TelematicsConfig object: hands out the one instance rather than building one.
 */
public final class TelematicsConfigDefinition extends Lambda<TelematicsConfig> implements Function2<Scope, ParametersHolder, TelematicsConfig> {
    public static final TelematicsConfigDefinition INSTANCE = new TelematicsConfigDefinition();

    public TelematicsConfigDefinition() {
        super(2);
    }

    @Override
    public TelematicsConfig invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return TelematicsConfig.INSTANCE;
    }
}
