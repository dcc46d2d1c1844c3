package app.network;

import com.calnoto.consumer.data.remoteconfig.Environment;

import http.RequestHandler;

public interface TalvaTra {

   String getSessionKey();

   void setSessionKey(String sessionKey);

   void setAuthToken(String authToken);

   void clearSession();

   Environment getEnvironment();

   RequestHandler getClient();

}
