/*
 * Immutable value holder for landing-screen text: body, heading, an optional CTA label and a flag
 * for the continue flow, with value-based equals, hashCode and toString.
 */
package app.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

public final class LandingContent {
    public final String body;
    public final boolean continueFlowEnabled;
    public final String heading;
    public final String overriddenCtaText;

    /**
     * Throws a NullPointerException if body or heading is null; overriddenCtaText is never checked
     * and may be null.
     */
    public LandingContent(String body, boolean continueFlowEnabled, String heading, String overriddenCtaText) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(heading, "heading");
        this.body = body;
        this.continueFlowEnabled = continueFlowEnabled;
        this.heading = heading;
        this.overriddenCtaText = overriddenCtaText;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LandingContent)) {
            return false;
        }
        LandingContent landingContent = (LandingContent) other;
        // Compares all four fields; Intrinsics.areEqual is null-safe, so two null
        // overriddenCtaText values count as equal.
        return Intrinsics.areEqual(this.body, landingContent.body) && this.continueFlowEnabled == landingContent.continueFlowEnabled && Intrinsics.areEqual(this.heading, landingContent.heading) && Intrinsics.areEqual(this.overriddenCtaText, landingContent.overriddenCtaText);
    }

    public int hashCode() {
        int hashCode = this.body.hashCode();
        boolean z = this.continueFlowEnabled;
        int i = z ? 1 : 0;
        int hashCode2 = this.heading.hashCode();
        String str = this.overriddenCtaText;
        // Folds the fields with multiplier 31, with true as 1, false as 0 and a null CTA as 0; for
        // example, body hash 2, true, heading hash 3 and null CTA give ((2*31+1)*31+3)*31 = 60636.
        // Large hashes wrap in int arithmetic.
        return (((((hashCode * 31) + i) * 31) + hashCode2) * 31) + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LandingContent(body=");
        sb.append(this.body);
        sb.append(", continueFlowEnabled=");
        sb.append(this.continueFlowEnabled);
        sb.append(", heading=");
        sb.append(this.heading);
        sb.append(", overriddenCtaText=");
        // The cast to Object makes a null CTA print as "null".
        sb.append((Object) this.overriddenCtaText);
        sb.append(')');
        return sb.toString();
    }
}
