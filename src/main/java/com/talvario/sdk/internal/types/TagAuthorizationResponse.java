/*
 * Response holding a session key, its hash and tag instructions, with a helper that wraps the key
 * and hash together.
 */
package com.talvario.sdk.internal.types;

import java.util.List;

public class TagAuthorizationResponse {
    public static final String TAG = "TagAuthorizationResponse";

    public final String session_key;
    public final String session_key_hash;

    public final List<TagInstruction> instructions;

    public TagAuthorizationResponse(String session_key, String session_key_hash, List<TagInstruction> instructions) {
        this.session_key = session_key;
        this.session_key_hash = session_key_hash;
        this.instructions = instructions;
    }

    /**
     * Returns null when no session key is present. The hash is passed along even if it is null.
     */
    public TagSessionKey getSessionKey() {
        if (session_key == null) return null;
        return new TagSessionKey(session_key, session_key_hash);
    }
}
