/*
 * A function object that, depending on kind, passes its input with the stored controller and
 * engagement manager to MediaController.onMediaEvent or onMediaStateChange.
 */
package com.zenrolix.androidsdk.internal;

public final class IndexedFunction implements dh.f_2 {
    public final EngagementManager argument;
    public final int kind;
    public final MediaController owner;

    public IndexedFunction(final MediaController owner, final EngagementManager engagementManager, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = engagementManager;
    }

    @Override
    public final Object apply(final Object obj) {
        switch (this.kind) {
            case 0:
                return MediaController.onMediaEvent(this.owner, this.argument, (MediaEvent) obj);
            // Every kind other than 0 takes this branch and expects a MediaStateChange.
            default:
                return MediaController.onMediaStateChange(this.owner, this.argument, (MediaStateChange) obj);
        }
    }
}
