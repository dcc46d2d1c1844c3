/*
 * Mixes standalone helpers with a singleton Apollo Adapter for GalileoEvent. The analytics helpers
 * take repositories from the Koin root scope of the given fragment and add a visitor id to a URL.
 * When the user is logged in, they also add the analytics repository's query parameters.
 * subtractCapped and addCapped update an AtomicLong request count with compare-and-set loops and
 * treat Long.MAX_VALUE as unbounded. The remaining helpers cover float geometry, strings and
 * Kotlin ranges.
 */
package app.graphql.adapter2;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import analytics.AnalyticsRepository;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;

import app.graphql.adapters.ParseErrors;

import kotlin.jvm.functions.Function1;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.payload.GalileoEvent;

import kotlin.jvm.internal.Reflection;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.login.LoginRepo;
import app.login.LoginState;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import app.prefs.PreferencesRepository;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Intrinsics;

import app.fragment.BaseFragment;

import app.url.UrlHelper;

public class AppUtils implements Adapter<GalileoEvent> {
  public static final AppUtils INSTANCE = new AppUtils();

  /**
   * Returns a one-entry map from "analytics-visitorId" to the install id held by
   * PreferencesRepository.
   */
  public static final Map analyticsParams(BaseFragment $this$analyticsParams) {
    PreferencesRepository preferencesRepository = (PreferencesRepository) ComponentCallbackExtKt.getKoin($this$analyticsParams).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null);
    String visitorId = preferencesRepository.getInstallId();
    return MiscUtils.pairToMap(new Pair<>("analytics-visitorId", visitorId));
  }

  public static final String buildAnalyticsUrl(BaseFragment $this$buildAnalyticsUrl, String url) {
    Intrinsics.checkNotNullParameter(url, "url");
    UrlHelper urlHelper = (UrlHelper) ComponentCallbackExtKt.getKoin($this$buildAnalyticsUrl).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UrlHelper.class), null, null);
    AnalyticsRepository repo = (AnalyticsRepository) ComponentCallbackExtKt.getKoin($this$buildAnalyticsUrl).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
    LoginRepo loginRepo = (LoginRepo) ComponentCallbackExtKt.getKoin($this$buildAnalyticsUrl).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LoginRepo.class), null, null);
    Map paramMap;
    // Only a LoggedIn user adds the analytics query parameters. With MapsKt.plus, the repository's
    // value wins if it also has an "analytics-visitorId" key.
    if (loginRepo.currentUser() instanceof LoginState.LoggedIn) {
      paramMap = MapsKt.plus(analyticsParams($this$buildAnalyticsUrl), repo.getUrlQueryParameters());
    } else {
      paramMap = analyticsParams($this$buildAnalyticsUrl);
    }

    return urlHelper.appendQueryParams(url, paramMap);
  }

  /**
   * Linear interpolation with no clamping. Example: a=0, b=8 and t=0.25 give 2; t outside 0..1
   * extrapolates.
   */
  public static float lerp(float a, float b, float t) {
    return (1 - t) * a + t * b;
  }

  // Subtracts n from requested unless it is unbounded; a negative result is reported and clamped to zero
  public static long subtractCapped(AtomicLong requested, long n) {
    long r;
    long u;
    do {
      // Starts again from a fresh read whenever compareAndSet finds that another thread changed
      // the count in the meantime.
      r = requested.get();
      if (r == Long.MAX_VALUE) {
        return Long.MAX_VALUE;
      }

      // Example: r=5 and n=7 give u=-2, which is reported to RxJavaPlugins and stored as 0. Unlike
      // addCapped, this method returns the new value.
      u = r - n;
      if (u < 0) {
        RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
        u = 0;
      }
    } while (!requested.compareAndSet(r, u));
    return u;
  }

  /**
   * Math.hypot avoids overflow in the squares; (0,0) to (3,4) gives 5.
   */
  public static float distance(float x, float y, float x1, float y1) {
    float width = x1 - x;
    float height = y1 - y;

    return (float) Math.hypot(width, height);
  }

  /**
   * Adds {@code n} to {@code requested} and returns the value prior to addition once the addition
   * is successful (uses CAS semantics). On overflow {@code requested} is capped at
   * {@code Long.MAX_VALUE}; if it already holds {@code Long.MAX_VALUE}, that value is returned.
   *
   * @param requested the atomic long to add the value to
   * @param n         the value to add
   * @return the value prior to addition or {@code Long.MAX_VALUE}
   */
  public static long addCapped(final AtomicLong requested, final long n) {
    while (true) {
      final long r = requested.get();
      if (r == Long.MAX_VALUE) {
        return Long.MAX_VALUE;
      }
      long u = r + n;
      // With non-negative r and n, a negative sum can only come from wrap-around, as with r =
      // Long.MAX_VALUE - 1 and n = 2.
      if (u < 0L) {
        u = Long.MAX_VALUE;
      }
      if (requested.compareAndSet(r, u)) {
        return r;
      }
    }
  }

  public static String decapitalize(String name) {
    if (name == null || name.length() == 0) {
      return name;
    } else {
      // Locale.US keeps the result independent of the device locale. Example: "URL" becomes "uRL".
      String lower = name.substring(0, 1).toLowerCase(Locale.US);
      return name.length() > 1
          ? lower + name.substring(1)
          : lower;
    }
  }

  public static final long minLong(long a, long b) {
    return a > b ? b : a;
  }

  public static final void appendValue(Appendable $this$appendValue, Object v, Function1 transform) throws IOException {
    // A transform, when given, is used before any type check. A null value falls into the
    // CharSequence branch, where Appendable.append writes "null".
    if (transform != null) {
      $this$appendValue.append((CharSequence) transform.invoke(v));
    } else if (v == null ? true : v instanceof CharSequence) {
      $this$appendValue.append((CharSequence) v);
    } else if (v instanceof Character) {
      $this$appendValue.append(((Character) v).charValue());
    } else {
      $this$appendValue.append(String.valueOf(v));
    }
  }

  public static final IntProgression step(IntProgression $this$step, int step) {
    boolean isPositive = step > 0;
    // Only the size of the step comes from the argument; its sign follows the receiver's
    // direction. Example: 10 downTo 1 with step 3 gives 10, 7, 4, 1, and fromClosedRange
    // recomputes the last element.
    if (!isPositive) {
      throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
    }
    int first = $this$step.getFirst();
    int last = $this$step.getLast();

    return IntProgression.Companion.fromClosedRange(first, last, $this$step.getStep() > 0 ? step : -step);
  }

  // Index of the segment that contains the given byte position
  public static final Void throwNullError(String name) {
    // Never returns normally. Example: the name "token" gives the message "token was null, but
    // cannot be".
    throw new IllegalStateException((name + " was null, but cannot be").toString());
  }

  public static final IntRange rangeUntil(int $this$rangeUntil, int endExclusive) {
    // At Integer.MIN_VALUE, endExclusive - 1 would wrap to Integer.MAX_VALUE, so that case returns
    // the empty range. Example: rangeUntil(0, 3) gives 0..2.
    return endExclusive <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange($this$rangeUntil, endExclusive - 1);
  }

  public static final IntProgression createIntProgression(int start, int end) {
    // Always counts down by one: (5, 2) gives 5, 4, 3, 2, and a start below the end gives an empty
    // progression.
    return IntProgression.Companion.fromClosedRange(start, end, -1);
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, GalileoEvent value) throws java.io.IOException {
    // There is no beginObject or endObject here, so the writer must already be inside an object.
    GalileoEvent input = (GalileoEvent) value;
    writer.name("action");
    Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
    stringAdapter.toJson(writer, customScalarAdapters, input.action);
    writer.name("value");
    stringAdapter.toJson(writer, customScalarAdapters, input.value);
  }

  @Override
  public GalileoEvent fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    // Always throws, because GalileoEvent is only ever written as input.
    throw ParseErrors.createError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position");
  }
}
