/*
 * Rewrites every outgoing request with the fixed API headers, the device's locales, the install
 * id, a timestamp taken when the request is sent and, when SessionManager holds a token, a bearer
 * authorization header. The token is read from the session on each call, so a token set or cleared
 * later takes effect on the next request without rebuilding the client.
 */
package app.network;

import android.os.LocaleList;

import app.utils.TelematicsConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.prefs.PreferencesRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds the common headers, and the bearer token when one is set, to every request.
 */
public final class HeaderInterceptor implements Interceptor {

   public final SessionManager session;
   public HeaderInterceptor(SessionManager session) {
      this.session = session;
   }

   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {

      SessionManager session = this.session;
      Intrinsics.checkNotNullParameter(session, "this$0");
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request request = chain.request();
      // Locale.US keeps the digits and pattern fixed whatever the device language, and Z writes
      // the numeric zone offset, such as +0100, after the seconds.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZ", Locale.US);
      Date now = new Date();
      String clientDateTime = simpleDateFormat.format(now);
      PreferencesRepository preferencesRepo = session.sharedPreferencesRepo;
      String uuid = preferencesRepo.getInstallId();
      // header() replaces any value of the same name already on the request, so these values
      // override whatever the caller set.
      Request.Builder builder = new Request.Builder(request);
      builder.header("accept-version", "v1");
      String languageTags = LocaleList.getDefault().toLanguageTags();
      Intrinsics.checkNotNullExpressionValue(languageTags, "getDefault().toLanguageTags()");
      builder.header("Accept-Language", languageTags);
      Intrinsics.checkNotNullExpressionValue(Locale.US, "US");
      // Lowercasing with Locale.US avoids locale-specific case rules such as the Turkish dotted
      // and dotless i.
      String brand = "exampleInsurer".toLowerCase(Locale.US);
      Intrinsics.checkNotNullExpressionValue(brand, "this as java.lang.String).toLowerCase(locale)");
      builder.header("brand", brand);
      builder.header("isusingjwt", "true");
      builder.header("version", "7.11.0");
      builder.header("osName", "android");
      TelematicsConfig config = TelematicsConfig.instance;
      builder.header("osVersion", String.valueOf(TelematicsConfig.sdkVersion));
      builder.header("clientDateTime", clientDateTime);
      builder.header("uuid", uuid);
      String authToken = session.authToken;
      // With no token the request goes out without any authorization header.
      if (authToken != null) {
         builder.header("authorization", "Bearer " + authToken);
      }
      return chain.proceed(builder.build());
   }

}
