package com.talvario.sdk.util;

/**
 * The sequence numbers the server hands out for incremental trip-list and label syncs, kept in the
 * SDK preferences.
 */
public final class AppServerUtil {
    private AppServerUtil() {
    }

    /**
     * The last sequence the server returned under this key, 0 before the first sync.
     */
    public static long getSequenceNumber(String key) {
        return Sp.get().getLong(key, 0);
    }

    /**
     * Forgets the sequence so the next sync asks for everything again.
     */
    public static void removeSequenceNumber(String key) {
        Sp.get().edit().remove(key).apply();
    }
}
