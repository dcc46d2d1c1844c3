/*
 * Models an event of kind "anr" spanning start and end info and carrying a captured stack trace.
 * When written, it emits a "javaStackTrace" entry only if that trace is present.
 */
package app.telemetry;

import com.appdynamics.eumagent.runtime.AgentConfiguration$a;

import java.io.IOException;

/**
 * An ANR event.
 */
public class AnrEvent extends BaseEvent
{
    public StackTraceElement[] stackTrace;
    
    public AnrEvent(EventInfo start, EventInfo end, StackTraceElement[] stack)
    {
        super("anr", start, end);
        this.stackTrace = stack;
    }

    @Override
    public final void write(ConfigWriter writer) throws IOException
    {
        // A null trace writes nothing at all, not even the field name.
        if (stackTrace == null)
            return;

        writer.name("javaStackTrace");
        AgentConfiguration$a.c(writer, stackTrace);
    }}
