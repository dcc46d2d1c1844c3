package com.talvario.sdk.internal.types;

import android.util.Base64;

/**
 * An AES session key the server issued for a tag, with the hash the tag reports for it.
 */
public class TagSessionKey {
    public final byte[] key;
    public final String key_b64;
    public final String hash_b64;

    public TagSessionKey(String keyB64, String hashB64) {
        this.key_b64 = keyB64;
        this.key = keyB64 != null ? Base64.decode(keyB64, Base64.DEFAULT) : null;
        this.hash_b64 = hashB64;
    }

    @Override
    public String toString() {
        return "TagSessionKey{hash=" + hash_b64 + '}';
    }
}
