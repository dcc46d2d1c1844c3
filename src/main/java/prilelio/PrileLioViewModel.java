/*
 * A SectionAdapter that only keeps the resource provider it is given, rejecting null, and adds no
 * behavior.
 */
package prilelio;

import app.list.adapter.SectionAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ResourceProvider;

public final class PrileLioViewModel extends SectionAdapter {
    public final ResourceProvider resourceClient;

    public PrileLioViewModel(ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceClient");
        this.resourceClient = resourceProvider;
    }
}
