/*
 * Exposes one accessor returning a UUID session id.
 */
package session;

import java.util.UUID;

public interface SessionIdProvider {
   public abstract UUID getSessionId();
}
