/*
 * A view command asking the screen to open a TargetedUrls target. It holds that one value and
 * rejects null at construction. Equality and hash come from that value alone, so two commands with
 * equal targets are interchangeable.
 */
package app.command;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateTargetedAppUrl extends ViewCommand {

    public final TargetedUrls targetedAppUrl;

    public NavigateTargetedAppUrl(TargetedUrls targetedUrl) {
        super();
        Intrinsics.checkNotNullParameter(targetedUrl, "targetedAppUrl");
        this.targetedAppUrl = targetedUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NavigateTargetedAppUrl)) return false;
        NavigateTargetedAppUrl that = (NavigateTargetedAppUrl) other;
        if (!Intrinsics.areEqual(this.targetedAppUrl, that.targetedAppUrl)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.targetedAppUrl.hashCode();
    }

    /**
     * The printed label is TargetedAppUrlNavigation, not the class name.
     */
    public String toString() {
        return "TargetedAppUrlNavigation(targetedAppUrl=" + this.targetedAppUrl + ')';
    }
}
