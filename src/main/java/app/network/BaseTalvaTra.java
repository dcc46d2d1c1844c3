/*
 * Abstract TalvaTra base that only keeps the SessionStorage handed to it, for subclasses such as
 * SessionManager to use.
 */
package app.network;

import app.talvatra.SessionStorage;

public abstract class BaseTalvaTra implements TalvaTra {

   public final SessionStorage preferences;

   public BaseTalvaTra(SessionStorage preferences) {
      this.preferences = preferences;
   }

}
