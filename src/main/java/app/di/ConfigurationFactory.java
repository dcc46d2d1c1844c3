/*
 * Supplies a Moshi instance built with no custom adapters, so it has only Moshi's built-in ones;
 * both invoke arguments are ignored.
 */
package app.di;

import com.squareup.moshi.Moshi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConfigurationFactory extends Lambda implements Function2 {
    public static final ConfigurationFactory INSTANCE = new ConfigurationFactory();

    public ConfigurationFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A fresh builder on every call means each invoke returns a separate Moshi.
        Moshi.Builder configStoreBuilder = new Moshi.Builder();
        return configStoreBuilder.build();
    }
}
