/*
 * Contract for a session holder: getting and setting the session key, setting the auth token,
 * clearing the session, the environment, and the shared HTTP client.
 */
package app.network;

import com.calnoto.consumer.data.remoteconfig.Environment;

import okhttp3.OkHttpClient;

public interface TalvaTra {

   String getSessionKey();

   void setSessionKey(String sessionKey);

   void setAuthToken(String authToken);

   void clearSession();

   Environment getEnvironment();

   OkHttpClient getClient();

}
