/*
 * A view command carrying the InfoContent to display. Equality and hash come from that content
 * alone, so two commands with equal content are interchangeable.
 */
package app.command;

import com.calnoto.consumer.presentation.shared.info.InfoContent;

import kotlin.jvm.internal.Intrinsics;

public final class ShowInfo extends ViewCommand {
    public final InfoContent infoToShow;

    /**
     * The content is stored as given, without a null check.
     */
    public ShowInfo(InfoContent infoContent) {
        super();
        this.infoToShow = infoContent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowInfo)) return false;
        ShowInfo that = (ShowInfo) other;
        if (!Intrinsics.areEqual(this.infoToShow, that.infoToShow)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.infoToShow.hashCode();
    }

    public String toString() {
        return "ShowInfo(infoToShow=" + this.infoToShow + ')';
    }
}
