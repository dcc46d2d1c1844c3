/*
 * Immutable event holding an until value, zero by default, printed as a JSON-like string.
 */
package app.telemetry;

public class DisableAgentEvent
{
	public final long until;
	
	public DisableAgentEvent()
	{
		until = 0;
	}
	
	public DisableAgentEvent(long until)
	{
		this.until = until;
	}
	
	@Override
	public String toString()
	{
		return "DisableAgentEvent{" + 
				"\"until\":" + until + 
				"}";
	}
}
