package app.auth;

import tasks.Task2;

/**
 * Auth token source; listeners register through addListener.
 */
public interface AuthSession {
   Task2<String> observeToken();

   String getToken();

   void addListener(AuthSession.AuthListener listener);

   public interface AuthListener {
   }
}
