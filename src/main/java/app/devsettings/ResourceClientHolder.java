/*
 * Implements the debug menu builder interface around one resource provider, rejecting null at
 * construction and keeping the provider in a final public field.
 */
package app.devsettings;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ResourceProvider;

public final class ResourceClientHolder implements DebugMenuBuilder {

    public final ResourceProvider resourceClient;

    public ResourceClientHolder(ResourceProvider resourceClient) {
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        this.resourceClient = resourceClient;
    }
}
