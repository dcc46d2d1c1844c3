package com.talvario.sdk.tuple;

/**
 * Tuple carrying info about the UI.
 *
 */
public class UITuple extends Tuple {
    /**
     * Screen and lock state changes, plus device shutdown.
     */
    public enum UIEvent {
        SCREEN_ON_LOCKED,
        SCREEN_ON_UNLOCKED,
        SCREEN_OFF_LOCKED,
        SCREEN_OFF_UNLOCKED,
        SHUTDOWN // phone is shutting down
    }

    public final UIEvent event;

    public UITuple(UIEvent event) {
        super();
        this.event = event;
    }

    @Override
    public String toString() {
        return "UITuple [event=" + event + ", ts=" + ts + "]";
    }

}
