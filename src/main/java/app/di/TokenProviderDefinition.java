package app.di;

import checks.Intrinsics;
import functions.Function2;
import images.ImageCache;
import imaging.ImageConfig;
import jvm.Lambda;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Single definition exposing the ImageCache instance, despite the class name.
 */
public final class TokenProviderDefinition extends Lambda implements Function2 {
    public static final TokenProviderDefinition INSTANCE = new TokenProviderDefinition();

    public TokenProviderDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Reading the lock field has no effect here; the value is unused.
        Object lock = ImageCache.lock;
        // The instance comes from ImageCache's own factory, not a constructor call.
        return ImageCache.getInstance(ImageConfig.getInstance());
    }
}
