package app.network;

import android.os.LocaleList;

import app.utils.TelematicsConfig;

import http.HttpInterceptor;
import http.HttpRequest;
import http.HttpResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import preferences.PreferencesRepository;

import requesthooks.RequestHooks;

import runtime.Intrinsics;

/**
 * Adds the common headers, and the bearer token when one is set, to every request.
 */
public final class HeaderInterceptor implements HttpInterceptor {

   public final SessionManager session;
   public HeaderInterceptor(SessionManager session) {
      this.session = session;
   }

   @Override
   public final HttpResponse intercept(HttpInterceptor.Chain chain) {

      SessionManager session = this.session;
      Intrinsics.checkNotNullParameter(session, "this$0");
      Intrinsics.checkNotNullParameter(chain, "chain");
      HttpRequest request = chain.request();
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZ", Locale.US);
      Date now = new Date();
      String clientDateTime = simpleDateFormat.format(now);
      PreferencesRepository preferencesRepo = session.sharedPreferencesRepo;
      String uuid = preferencesRepo.getUuid();
      HttpRequest.Builder builder = new HttpRequest.Builder(request);
      builder.header("accept-version", "v1");
      String languageTags = LocaleList.getDefault().toLanguageTags();
      Intrinsics.checkNotNullExpressionValue(languageTags, "getDefault().toLanguageTags()");
      builder.header("Accept-Language", languageTags);
      Intrinsics.checkNotNullExpressionValue(Locale.US, "US");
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
      if (authToken != null) {
         builder.header("authorization", "Bearer " + authToken);
      }

      RequestHooks.apply(builder);
      return chain.proceed(builder.build());
   }

}
