/*
 * Holds the fields of one push notification, together with the notification id constants and
 * intent keys used with it. Only noteId and messageUUID can be reassigned after construction.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.MessageUUID;

public class PushMessage {

    // Notification ids
    public final static int NOTE_ID_FRIEND_REQUESTS = 45012;
    public final static int NOTE_ID_NEW_FRIENDS     = 45014;
    public final static int NOTE_ID_NEW_RESULTS     = 45015;
    public final static int NOTE_ID_NEW_ACHIEVEMENTS= 45016;
    /**
     * NOTE_ID_FB_CONNECT is the only id here that is left out of INFO_NOTE_LIST.
     */
    public final static int NOTE_ID_FB_CONNECT      = 45017;

    // Notification ids of the general "info kind"
    static public final int[] INFO_NOTE_LIST =
            {
                NOTE_ID_FRIEND_REQUESTS,
                NOTE_ID_NEW_FRIENDS,
                NOTE_ID_NEW_RESULTS,
                NOTE_ID_NEW_ACHIEVEMENTS
            };

    static public final String NOTIFICATIION_OPEN_FB_DIALOG = "com.talvario.drivewell.NOTIFICATION_OPEN_FB_DIALOG";
    static public final String NOTIFICATION_TARGET_FRIEND_ID = "com.talvario.drivewell.NOTIFICATION_TARGET_FRIEND_ID";


    public final String targetView;
    public final String targetUrl;
    public final String customText;
    public final int targetFriendId;

    /**
     * Not final, unlike the target fields, so the notification id can be changed after the message
     * is built.
     */
    public int noteId;

    public MessageUUID messageUUID;

    public PushMessage(String targetView, String targetUrl, String customText, int targetFriendId, int noteId, MessageUUID messageUUID) {
        super();
        this.targetView = targetView;
        this.targetUrl = targetUrl;
        this.customText = customText;
        this.targetFriendId = targetFriendId;
        this.noteId = noteId;
        this.messageUUID = messageUUID;
    }

    @Override
    public String toString() {
        // Prints every field except messageUUID.
        return "PushMessage [targetView=" + targetView + ", targetUrl="
                + targetUrl + ", customText=" + customText + ", targetFriendId="
                + targetFriendId + ", noteId=" + noteId
                + "]";
    }
}
