/*
 * Provider that builds a new ConfigStore on each get, using the context from contextProvider and
 * the ConfigWriter from settingsProvider; the casts fail if those providers supply other types.
 */
package app.io;

import android.content.Context;

import q8.Provider;

public final class ServiceProvider implements Provider {

    public final Provider contextProvider;
    public final Provider settingsProvider;

    public ServiceProvider(Provider contextProvider, Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextProvider) contextProvider).getContext();
        ConfigWriter settings = (ConfigWriter) settingsProvider.get();
        return new ConfigStore(context, settings);
    }
}
