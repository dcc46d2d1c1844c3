/*
 * Four detector belief constants with the codes 0 to 3, plus a reverse map filled in the static
 * block. valueOf(int) returns the constant for a code, or null for any other code.
 */
package com.talvario.sdk;

import java.util.HashMap;
import java.util.Map;

enum DetectorBelief {
    DR(0), AM(1), ND(2), PB(3);
    private final int value;
    private static Map<Integer, DetectorBelief> map = new HashMap<Integer, DetectorBelief>();

    private DetectorBelief(int value) {
        this.value = value;
    }

    static {
        for (DetectorBelief db : DetectorBelief.values()) {
            map.put(db.value, db);
        }
    }

    public static DetectorBelief valueOf(int db) {
        return (DetectorBelief) map.get(db);
    }

    public int getValue() {
        return value;
    }
}
