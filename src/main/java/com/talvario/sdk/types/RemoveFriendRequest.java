/*
 * Request listing friend ids to remove, either from a caller-supplied list or built around a
 * single id.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RemoveFriendRequest {
    /**
     * Removal is an inner, non-static class, so each instance needs an enclosing
     * RemoveFriendRequest; the int constructor below creates one bound to this request.
     */
    public class Removal  {
        public int friendId;
        public Removal(int friendId) {
            this.friendId = friendId;
        }

        @Override
        public String toString() {
            return "Removal [friendId=" + friendId + "]";
        }
    }

    public List<Removal> friends;

    public RemoveFriendRequest(List<Removal> list) {
        // The list is kept by reference, so later changes the caller makes to it show up in this
        // request.
        this.friends = list;
    }

    @Override
    public String toString() {
        return "RemoveFriendRequest [friends=" + friends + "]";
    }

    /**
     * Builds a fresh one-element list, so a request built this way never shares its list with a
     * caller.
     */
    public RemoveFriendRequest(int friendId) {
        friends = new ArrayList<>();
        friends.add(new Removal(friendId));
    }
}
