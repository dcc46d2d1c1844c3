/*
 * Deprecated request body that cancels one friend invitation. It wraps the invitation id in a
 * one-element list of CancelledInvitation objects.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CancelInviteFriendRequest
{
    public List<CancelledInvitation> invites;

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing request and
     * can only be created through one, as the constructor does.
     */
    public class CancelledInvitation
    {
        public int inviteId;

        public CancelledInvitation(int inviteId)
        {
            this.inviteId = inviteId;
        }

        @Override
        public String toString()
        {
            return "CancelledInvitation [" +
                    "inviteId=" + inviteId +
                    "]";
        }
    }

    public CancelInviteFriendRequest(int inviteId)
    {
        invites = new ArrayList<>();
        invites.add(new CancelledInvitation(inviteId));
    }

    @Override
    public String toString()
    {
        return "CancelFriendInviteRequest [invites=" + invites + "]";
    }
}
