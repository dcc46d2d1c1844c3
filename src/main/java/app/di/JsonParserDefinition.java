/*
 * Koin definition that returns a new SessionManager and takes nothing from the scope.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import session.SessionManager;

public final class JsonParserDefinition extends Lambda implements Function2 {
    public static final JsonParserDefinition INSTANCE = new JsonParserDefinition();

    public JsonParserDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // SessionManager's no-argument constructor is used, so the scope and parameters are only
        // checked for null.
        return new SessionManager();
    }
}
