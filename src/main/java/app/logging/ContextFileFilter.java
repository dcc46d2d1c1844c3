/*
 * Acts as Logback's size-and-time rolling trigger, and also forces a roll when it is handed the
 * exact event object it was built with.
 */
package app.logging;

import java.io.File;

public final class ContextFileFilter extends ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP {
    public final ch.qos.logback.classic.spi.ILoggingEvent context;

    public ContextFileFilter(ch.qos.logback.classic.spi.ILoggingEvent context) {
        this.context = context;
    }

    @Override
    public boolean isTriggeringEvent(File f, Object context) {
        // This is an identity comparison, not equals. Only that one stored instance forces a roll;
        // any other event falls through to the size and time test.
        return context == this.context || super.isTriggeringEvent(f, context);
    }
}
