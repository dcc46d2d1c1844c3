/*
 * Keeps the session state for RT calls, meaning the auth token, the session key and the cookies,
 * and lazily builds one shared OkHttpClient. The interceptors in that client hold a reference back
 * to this object, so they read authToken and the cookie manager at request time rather than
 * copying them. setAuthToken also caches the token's email claim in the SessionStorage held by the
 * base class.
 */
package app.network;

import android.webkit.CookieManager;

import kotlin.jvm.functions.Function0;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;
import com.calnoto.consumer.data.remoteconfig.Environment;

import app.utils.TelematicsConfig;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;


import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.prefs.PreferencesRepository;

import app.talvatra.SessionStorage;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the RT auth token, the session key and the cookies, and builds the HTTP client used
 * for RT calls.
 */
public final class SessionManager extends BaseTalvaTra {

   public final CookieManager cookieManager;
   public final PreferencesRepository sharedPreferencesRepo;
   public String sessionKey;
   public String authToken;
   /**
    * Kotlin's lazy() uses synchronized initialization by default, so the client is built once even
    * if several threads call getClient first.
    */
   public final Lazy client;

   public SessionManager(CookieManager cookieManager, PreferencesRepository sharedPreferencesRepo,
         SessionStorage rtSharedPreferences) {
      super(rtSharedPreferences);
      Intrinsics.checkNotNullParameter(cookieManager, "cookieManager");
      Intrinsics.checkNotNullParameter(sharedPreferencesRepo, "sharedPreferencesRepo");
      Intrinsics.checkNotNullParameter(rtSharedPreferences, "rtSharedPreferences");
      this.cookieManager = cookieManager;
      this.sharedPreferencesRepo = sharedPreferencesRepo;
      this.client =
            LazyKt.lazy(new SessionManager.ClientInitializer());
   }

   @Override
   public void clearSession() {
      // Only the cookies and the token are dropped; sessionKey and any cached email are left as
      // they were.
      this.cookieManager.removeAllCookies(null);
      this.authToken = null;
   }

   @Override
   public void setAuthToken(String authToken) {
      // The raw token is stored before parsing, so it stays set even if parsing it fails.
      this.authToken = authToken;

      JWT tokenEvent = null;
      if (authToken != null) {
         tokenEvent = new JWT(authToken);
      }

      // caches the e-mail claim of the token, if it has one
      String email = null;
      if (tokenEvent != null) {
         Map<String, Claim> tokenEventMap = tokenEvent.getClaims();
         if (tokenEventMap != null) {
            Claim emailClaim = tokenEventMap.get("email");
            if (emailClaim != null) {
               email = emailClaim.asString();
            }
         }
      }

      // A null token, or one without an email claim, leaves the previously cached email untouched.
      if (email != null) {
         this.preferences.setCachedEmail(email);
      }
   }

   @Override
   public Environment getEnvironment() {
      TelematicsConfig config = TelematicsConfig.instance;
      // Returns PROD in every case.
      return Environment.PROD;
   }

   @Override
   public OkHttpClient getClient() {return (OkHttpClient)this.client.getValue();
   }

   @Override
   public String getSessionKey() {
      return this.sessionKey;
   }

   @Override
   public void setSessionKey(String key) {
      this.sessionKey = key;
   }

  /**
   * Builds the HTTP client on first use: common headers, logging, the cookie interceptor and
   * one-minute timeouts.
   */
   private final class ClientInitializer extends Lambda<Object> implements Function0<Object> {

      ClientInitializer() {
         super(0);
      }

      @Override
      public OkHttpClient invoke() {
         OkHttpClient.Builder builder = new OkHttpClient.Builder();
         SessionManager session = SessionManager.this;
         // Interceptors run in the order added: headers are set first so the logger records them,
         // and the cookie interceptor, being innermost, sees each response before the logger does.
         builder.addInterceptor(new HeaderInterceptor(session));
         HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new NetworkLogger());
         // BODY level logs the request and response lines, headers and bodies.
         logger.setLevel(HttpLoggingInterceptor.Level.BODY);
         builder.addInterceptor(logger);
         builder.addInterceptor(new CookieInterceptor(session));
         TimeUnit unit = TimeUnit.MINUTES;
         builder.connectTimeout(1L, unit);
         builder.writeTimeout(1L, unit);
         builder.readTimeout(1L, unit);
         return builder.build();
      }

   }

}
