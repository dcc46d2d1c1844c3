/*
 * Social message record holding its date, type and friend id. wasSent and localMsgId are
 * transient, so Java serialization and Gson skip them.
 */
package com.talvario.sdk.types;

import java.util.Date;

public class SocialMessage {

    public Date messageDate;
    public SocialMessageType messageType;
    public int friendId;
    transient public boolean wasSent;
    transient public int localMsgId;


    /**
     * Full form, used when a local message id is known.
     */
    public SocialMessage(int inLocalMsgId, int inFriendId, boolean inWasSent, Date inMsgDate, SocialMessageType inMsgType) {
        localMsgId = inLocalMsgId;
        friendId = inFriendId;
        wasSent = inWasSent;
        messageDate = inMsgDate;
        messageType = inMsgType;
    }

    /**
     * Leaves localMsgId at 0; the argument order differs from the other constructor, with the date
     * before the sent flag.
     */
    public SocialMessage(int inFriendId, Date inMsgDate, boolean inWasSent, SocialMessageType inMsgType) {
        friendId = inFriendId;
        messageDate = inMsgDate;
        messageType = inMsgType;
        wasSent = inWasSent;
    }

    @Override
    public String toString() {
        return "SocialMessage [localMsgId=" + localMsgId + ", friendId=" + friendId + ", wasSent=" + wasSent + ", messageDate=" + messageDate + ", messageType=" + messageType + "]";
    }
}
