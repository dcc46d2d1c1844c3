package app.network;

import android.webkit.CookieManager;

import http.HttpInterceptor;
import http.HttpRequest;
import http.HttpResponse;

import java.util.Iterator;

import runtime.Intrinsics;

import text.StringUtils2;

/**
 * Copies the LtpaToken2 cookie from a response's set-cookie headers into the cookie manager.
 */
public final class CookieInterceptor implements HttpInterceptor {

  public final SessionManager session;
  public CookieInterceptor(SessionManager session) {
    this.session = session;
  }

  @Override
  public final HttpResponse intercept(HttpInterceptor.Chain chain) {
    SessionManager session = this.session;
    Intrinsics.checkNotNullParameter(session, "this$0");
    Intrinsics.checkNotNullParameter(chain, "chain");
    HttpRequest request = chain.request();
    HttpResponse response = chain.proceed(request);

    Iterator<String> ite = response.headers.values("set-cookie").iterator();
    String cookie;
    do {
      if (!ite.hasNext()) {
        cookie = null;
        break;
      }
      cookie = ite.next();
    } while (!StringUtils2.startsWith(cookie, "LtpaToken2=", false, 2));

    if (cookie != null) {
      CookieManager cookieManager = session.cookieManager;
      cookieManager.setCookie("https://insurer.example", cookie);
    }

    return response;
  }
}
