/*
 * Shared constants: string keys for the chat, call and image preview activities, plus the call
 * timer's delay and interval.
 */
package com.zenrolix.widgets;

public class Constants {
    public static final String CHAT_ACTIVITY = "chat_activity";
    public static final String CALL_ACTIVITY = "call_activity";
    public static final String IMAGE_PREVIEW_ACTIVITY = "image_preview_activity";
    public static final int CALL_TIMER_DELAY = 0;
    public static final int CALL_TIMER_INTERVAL_VALUE = 1000;
}
