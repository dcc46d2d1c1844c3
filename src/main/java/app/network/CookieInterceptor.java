/*
 * Passes each request on unchanged, then scans the response's set-cookie headers and stores the
 * first token cookie it finds in the SessionManager's CookieManager under a fixed URL. The
 * response itself is returned as it came back.
 */
package app.network;

import android.webkit.CookieManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Copies the LtpaToken2 cookie from a response's set-cookie headers into the cookie manager.
 */
public final class CookieInterceptor implements Interceptor {

  public final SessionManager session;
  public CookieInterceptor(SessionManager session) {
    this.session = session;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    SessionManager session = this.session;
    Intrinsics.checkNotNullParameter(session, "this$0");
    Intrinsics.checkNotNullParameter(chain, "chain");
    Request request = chain.request();
    Response response = chain.proceed(request);

    // The loop stops at the first value whose text starts with the cookie name, compared
    // case-sensitively; if no value matches, or there are none, cookie ends as null and nothing is
    // stored.
    Iterator<String> ite = response.headers().values("set-cookie").iterator();
    String cookie;
    do {
      if (!ite.hasNext()) {
        cookie = null;
        break;
      }
      cookie = ite.next();
    } while (!StringsKt.startsWith(cookie, "LtpaToken2=", false));

    if (cookie != null) {
      CookieManager cookieManager = session.cookieManager;
      cookieManager.setCookie("https://insurer.example", cookie);
    }

    return response;
  }
}
