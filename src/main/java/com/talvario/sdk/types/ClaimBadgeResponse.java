/*
 * Deprecated response for claiming badges; it adds nothing to BadgesResponse and reuses its badge
 * list and equals.
 */
package com.talvario.sdk.types;

@Deprecated
public class ClaimBadgeResponse extends BadgesResponse
{
}
