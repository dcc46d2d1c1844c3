/*
 * Request carrying a tag MAC address and its challenge bytes as Base64 text.
 */
package com.talvario.sdk.internal.types;

import android.util.Base64;

import com.talvario.sdk.util.StringUtils;

public class TagAuthorizationRequest {
    public final String tagMacAddress;
    public final String challenge;

    public TagAuthorizationRequest(String mac, byte[] challenge) {
        this.tagMacAddress = mac;
        if (challenge != null) {
            // Flag 0 is Base64.DEFAULT. A null challenge stays null instead of being encoded.
            this.challenge = android.util.Base64.encodeToString(challenge, 0);
        } else {
            this.challenge = null;
        }
    }

    @Override
    public String toString() {
        // Decodes the Base64 text back to bytes so the challenge prints as hex.
        return "TagConnectionRequest [tagMacAddress=" +tagMacAddress+ ", challenge=" + (challenge != null ? StringUtils.getHex(android.util.Base64.decode(challenge, 0)) : null);
    }
}
