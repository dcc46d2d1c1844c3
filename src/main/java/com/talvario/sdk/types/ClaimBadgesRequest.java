/*
 * Deprecated request body listing the badge identifiers to claim. The list is kept as given, not
 * copied.
 */
package com.talvario.sdk.types;

import java.util.List;

@Deprecated
public class ClaimBadgesRequest
{
    public final List<String> badges;

    public ClaimBadgesRequest(List<String> badges)
    {
        this.badges = badges;
    }
}
