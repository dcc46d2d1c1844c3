/*
 * Static helpers that return a new, longer array built from the inputs and leave the inputs
 * themselves unchanged.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Arrays;

public class ArrayUtils {

    public static <T> T[] concatArrays( T[] a, T[] b )
    {
        T[] copy = Arrays.copyOf( a, a.length + b.length );

        // Arrays.copyOf keeps the component type of a, so every element of b must fit that type;
        // b's elements fill the tail starting at index a.length.
        System.arraycopy( b, 0, copy, a.length, b.length );

        return copy;
    }

    public static <T> T[] appendElement( T[] a, T item )
    {
        T[] copy = Arrays.copyOf( a, a.length + 1 );

        copy[a.length] = item;

        return copy;
    }
}
