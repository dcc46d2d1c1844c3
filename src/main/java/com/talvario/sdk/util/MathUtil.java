/*
 * Holds a lazily created shared SecureRandom and a null-safe Double comparison.
 */
package com.talvario.sdk.util;

import java.security.SecureRandom;

public class MathUtil {
    private static SecureRandom sRandom;

    public synchronized static SecureRandom getRandom(){
        if(sRandom==null){
            sRandom = new SecureRandom();
        }
        return sRandom;
    }

    public static boolean isDoubleEqual(Double a, Double b) {
        if (a == null && b == null) {
            return true;
        } else if (a != null && b != null) {
            // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
            return a.equals(b);
        } else {
            return false;
        }
    }
}
