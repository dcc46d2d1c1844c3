package app.devsettings;

import n3.f_2;

import app.resources.ResourceProvider;

/**
 * Holds the resource provider for the debug menu; the constructor rejects a null provider before
 * storing it.
 */
public final class ResourceClientHolder implements DebugMenuBuilder {

    public final ResourceProvider resourceClient;

    public ResourceClientHolder(ResourceProvider resourceClient) {
        f_2.f(resourceClient, "resourceClient");
        this.resourceClient = resourceClient;
    }
}
