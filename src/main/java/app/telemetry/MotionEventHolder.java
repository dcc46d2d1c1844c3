package app.telemetry;

import android.view.MotionEvent;

/**
 * Wraps a {@link MotionEvent} together with two optional text values.
 */
public class MotionEventHolder {
    public final MotionEvent event;

    /**
     * Both values start null and may be set after construction.
     */
    public String tag;
    public String detail;

    public MotionEventHolder(MotionEvent event) {
        this.event = event;
    }
}
