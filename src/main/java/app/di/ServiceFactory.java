/*
 * Koin definition that creates a DeepLinkParserImpl with no dependencies; neither invoke argument
 * is read.
 */
package app.di;

import deeplink2.DeepLinkParserImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ServiceFactory extends Lambda implements Function2 {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public ServiceFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A new parser is made on each invoke; whether Koin reuses it depends on how the
        // definition is registered.
        return new DeepLinkParserImpl();
    }
}
