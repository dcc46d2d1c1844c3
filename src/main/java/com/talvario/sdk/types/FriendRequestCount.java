/*
 * Holds one immutable count, set once through the constructor.
 */
package com.talvario.sdk.types;

@Deprecated
public class FriendRequestCount {

    public final int count;

    public FriendRequestCount(int count) {
        this.count = count;
    }
}
