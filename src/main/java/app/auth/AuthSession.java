/*
 * Session contract: read the token directly or as a Task, and register listeners.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

public interface AuthSession {
   Task<String> observeToken();

   String getToken();

   void addListener(AuthSession.AuthListener listener);

   public interface AuthListener {
   }
}
