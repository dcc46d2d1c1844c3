package app.graphql.adapter2;

import adapter.Adapter;
import adapter.AdapterRegistry;
import adapter.CustomScalarAdapters;

import analytics.AnalyticsRepository;

import beans.BeanProperty;

import bytes.CompactMap;

import collections.CollectionUtils;
import collections.FeatureFlags;
import collections.MapUtils;

import core.Pair;

import descriptors.ClassDescriptor;
import descriptors.ClassKind;
import descriptors.Modality;

import app.graphql.adapters.ParseErrors;

import files.FileStoreCheckException;

import functions.Function1;

import injection.Util;

import inputs.ActionValueInput;

import internal.Reflection;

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

import json.JsonReader2;
import json.JsonWriter;

import listeners.LatchListener;

import app.login.LoginRepo;
import app.login.LoginState;

import plugins.ErrorPlugins;

import preferences.PreferencesRepository;

import ranges.IntProgression;
import ranges.IntRange;

import reflection.BlockScope;

import runtime.Intrinsics;

import storage.Block;

import tasks.CompletableTask;
import tasks.Task;
import tasks.TaskExecutors;

import app.ui.BaseFragment;

import app.url.UrlHelper;

public class AppUtils implements Adapter {
  public static final AppUtils INSTANCE = new AppUtils();

  /**
   * Blocks the calling thread until the task completes, then returns its result or throws
   * ExecutionException wrapping its exception.
   */
  public static Object awaitResult(Task task) throws InterruptedException, ExecutionException {
    Objects.requireNonNull(task, "Task must not be null");

    CompletableTask completableTask = (CompletableTask) task;
    boolean complete;
    // The completion flag is read under the task's lock to see a consistent value.
    synchronized (completableTask.lock) {
      complete = completableTask.complete;
    }
    if (complete) {
      return getResultOrThrow(task);
    }

    LatchListener listener = new LatchListener(6);
    Executor executor = TaskExecutors.EXECUTOR;
    // Both listeners release the latch, so the wait ends on either success or failure.
    task.addOnCompleteListener(executor, listener);
    task.addOnFailureListener(executor, listener);

    ((CountDownLatch) listener.latch).await();

    return getResultOrThrow(task);
  }

  public static Task completedTask(Object item) {
    CompletableTask task = new CompletableTask<>();
    task.setResult(item);
    return task;
  }

  public static Task failedTask(Exception e) {
    CompletableTask task = new CompletableTask<>();
    task.setException(e);
    return task;
  }

  /**
   * A task that did not succeed throws, with the stored exception read under the lock as the
   * cause.
   */
  public static Object getResultOrThrow(Task task) throws ExecutionException {
    if (task.isSuccessful()) {
      return task.getResult();
    }
    CompletableTask completableTask = (CompletableTask) task;
    Exception exception;
    synchronized (completableTask.lock) {
      exception = completableTask.exception;
    }
    throw new ExecutionException(exception);
  }

  public static final Map analyticsParams(BaseFragment $this$analyticsParams) {
    // The visitor id comes from the root scope's PreferencesRepository.
    PreferencesRepository preferencesRepository = (PreferencesRepository) Util.getKoin($this$analyticsParams).scopeRegistry.getRootScope().get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null);
    String visitorId = preferencesRepository.getVisitorId();
    return MiscUtils.pairToMap(new Pair<>("analytics-visitorId", visitorId));
  }

  public static final String buildAnalyticsUrl(BaseFragment $this$buildAnalyticsUrl, String url) {
    Intrinsics.checkNotNullParameter(url, "url");
    UrlHelper urlHelper = (UrlHelper) Util.getKoin($this$buildAnalyticsUrl).scopeRegistry.getRootScope().get(Reflection.getOrCreateKotlinClass(UrlHelper.class), null, null);
    AnalyticsRepository repo = (AnalyticsRepository) Util.getKoin($this$buildAnalyticsUrl).scopeRegistry.getRootScope().get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
    LoginRepo loginRepo = (LoginRepo) Util.getKoin($this$buildAnalyticsUrl).scopeRegistry.getRootScope().get(Reflection.getOrCreateKotlinClass(LoginRepo.class), null, null);
    Map paramMap;
    // Account query parameters are added only when logged in; otherwise just the visitor id is
    // appended.
    if (loginRepo.getLoginState() instanceof LoginState.LoggedIn) {
      // When both maps share a key, the value from the right-hand map is used.
      paramMap = MapUtils.plus(analyticsParams($this$buildAnalyticsUrl), repo.getUrlQueryParameters());
    } else {
      paramMap = analyticsParams($this$buildAnalyticsUrl);
    }

    return urlHelper.appendQueryParams(url, paramMap);
  }

  /**
   * For t = 0.25, a = 0 and b = 8 this gives 2; t is not clamped to 0..1.
   */
  public static float lerp(float a, float b, float t) {
    return (1 - t) * a + t * b;
  }

  // Subtracts n from requested unless it is unbounded; a negative result is reported and clamped to zero
  public static long subtractCapped(AtomicLong requested, long n) {
    long r;
    long u;
    do {
      r = requested.get();
      if (r == Long.MAX_VALUE) {
        return Long.MAX_VALUE;
      }

      // For example, r = 3 and n = 5 gives u = -2: the error is reported and 0 is stored.
      u = r - n;
      if (u < 0) {
        ErrorPlugins.onError(new IllegalStateException("More produced than requested: " + u));
        u = 0;
      }
    } while (!requested.compareAndSet(r, u));
    return u;
  }

  /**
   * Distance between (x, y) and (x1, y1); hypot avoids overflow in the intermediate squares.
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
      // A negative sum means overflow for a positive n, which is clamped to Long.MAX_VALUE.
      if (u < 0L) {
        u = Long.MAX_VALUE;
      }
      if (requested.compareAndSet(r, u)) {
        return r;
      }
    }
  }

  /**
   * Locale.US keeps the lowercasing from depending on the device locale. Only the first char
   * changes, so "URL" becomes "uRL".
   */
  public static String decapitalize(String name) {
    if (name == null || name.length() == 0) {
      return name;
    } else {
      String lower = name.substring(0, 1).toLowerCase(Locale.US);
      return name.length() > 1
          ? lower + name.substring(1)
          : lower;
    }
  }

  /**
   * Collects get/set pairs from public methods. The order of the result follows the HashMap, not
   * the declaration order.
   */
  public static BeanProperty[] getBeanProperties(final Class<?> beanClass) {
    final Map<String, BeanProperty> properties = new HashMap<>();
    for (Method method : beanClass.getMethods()) {
      final String name = method.getName();
      final boolean isGetter = name.startsWith("get") && name.length() > 3;
      final boolean isSetter = name.startsWith("set") && name.length() > 3;
      if (isGetter || isSetter) {
        // A property entry is created even when the method is later skipped for its parameter
        // count.
        final String baseName = decapitalize(name.substring(3));
        BeanProperty property = properties.get(baseName);
        if (property == null) {
          property = new BeanProperty(baseName);
          properties.put(baseName, property);
        }
        Class<?>[] args = method.getParameterTypes();
        if (isSetter) {
          if (args.length != 1)
            continue;
          // A setter's parameter type overrides any type already taken from a getter.
          property.setter = method;
          property.type = args[0];
        } else if (isGetter) {
          if (args.length != 0) {
            continue;
          }
          // A getter sets the type only when no setter or earlier getter has set it.
          if (property.type != null) {
            continue;
          }
          property.type = method.getReturnType();
        } else {
          continue;
        }
      }
    }
    return properties.values().toArray(new BeanProperty[0]);
  }

  public static final long minLong(long a, long b) {
    return a > b ? b : a;
  }

  /**
   * Both files must exist first, since file store lookup needs real paths.
   */
  public static boolean isSameFileStore(File file1, File file2) {
    if (!file1.exists()) {
      throw new IllegalArgumentException("File [" + file1 + "] does not exist.");
    }

    if (!file2.exists()) {
      throw new IllegalArgumentException("File [" + file2 + "] does not exist.");
    }

    try {
      // java.nio.file is reached by reflection so this class has no direct reference to it; any
      // failure is wrapped in FileStoreCheckException.
      Class<?> pathClass = Class.forName("java.nio.file.Path");
      Class<?> filesClass = Class.forName("java.nio.file.Files");
      Method toPathMethod = File.class.getMethod("toPath");
      Method getFileStoreMethod = filesClass.getMethod("getFileStore", pathClass);

      Object path1 = toPathMethod.invoke(file1);
      Object path2 = toPathMethod.invoke(file2);

      Object store1 = getFileStoreMethod.invoke(null, path1);
      Object store2 = getFileStoreMethod.invoke(null, path2);

      return store1.equals(store2);
    } catch (Exception e) {
      throw new FileStoreCheckException("Failed to check file store equality for [" + file1 + "] and [" + file2 + "]", e);
    }
  }

  public static final void appendValue(Appendable $this$appendValue, Object v, Function1 transform) throws IOException {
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

  /**
   * Picks a collection that is fast for contains checks.
   */
  public static final Collection convertToSetForSetOperation(Iterable iterable, Iterable source) {
    Collection collection;
    if (iterable instanceof Set) {
      collection = (Collection) iterable;
    } else if (iterable instanceof Collection) {
      // When source has fewer than 2 elements, a hash set isn't worth building.
      if (((Collection) source).size() < 2) {
        collection = (Collection) iterable;
      } else {
        Collection elements = (Collection) iterable;
        // Only an ArrayList with more than 2 elements is copied, and only when the flag is on.
        collection = FeatureFlags.useHashSetForContains && elements.size() > 2 && elements instanceof ArrayList
            ? CollectionUtils.toHashSet(iterable) : elements;
      }
    } else {
      collection = FeatureFlags.useHashSetForContains ? CollectionUtils.toHashSet(iterable) : CollectionUtils.toList(iterable);
    }
    return collection;
  }

  public static final Object getValue(Block block, BlockScope property) {
    return block.invoke();
  }

  public static final boolean isFinalClass(ClassDescriptor descriptor) {
    return descriptor.getModality() == Modality.FINAL && descriptor.getKind() != ClassKind.ENUM_CLASS;
  }

  /**
   * The given step must be positive; its sign is taken from the existing progression, so a
   * descending one stays descending.
   */
  public static final IntProgression step(IntProgression $this$step, int step) {
    boolean isPositive = step > 0;
    if (!isPositive) {
      throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
    }
    int first = $this$step.first;
    int last = $this$step.last;

    return new IntProgression(first, last, $this$step.step > 0 ? step : -step);
  }

  // Index of the segment that contains the given byte position
  public static final int binarySearch(CompactMap $this$binarySearch, int key) {
    // Searches for key + 1: an exact match gives that index, otherwise ~index is the insertion
    // point. Only the first values.length keys are searched.
    int index = binarySearch($this$binarySearch.keys, key + 1, 0, $this$binarySearch.values.length);
    return index < 0 ? ~index : index;
  }

  private static final int binarySearch(int[] $this$binarySearch, int key, int fromIndex, int toIndex) {
    int low = fromIndex;
    int high = toIndex - 1;

    while (low <= high) {
      // The unsigned shift keeps the midpoint right even if low + high overflows. + binds tighter
      // than >>>.
      int mid = low + high >>> 1;
      int midVal = $this$binarySearch[mid];
      if (midVal < key) {
        low = mid + 1;
      } else {
        if (midVal <= key) {
          return mid;
        }

        high = mid - 1;
      }
    }

    // Encodes the insertion point as -(low + 1), so a miss is always negative.
    return -low - 1;
  }

  public static final Void throwNullError(String name) {
    throw new IllegalStateException((name + " was null, but cannot be").toString());
  }

  public static final IntRange rangeUntil(int $this$rangeUntil, int endExclusive) {
    // An exclusive end of Integer.MIN_VALUE would underflow on the - 1, so it yields the empty
    // range.
    return endExclusive <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange($this$rangeUntil, endExclusive - 1);
  }

  public static final IntProgression createIntProgression(int start, int end) {
    // The step is always -1, counting down from start to end.
    return new IntProgression(start, end, -1);
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    ActionValueInput input = (ActionValueInput) value;
    writer.name("action");
    Adapter<String> stringAdapter = AdapterRegistry.STRING;
    stringAdapter.toJson(writer, customScalarAdapters, input.action);
    writer.name("value");
    stringAdapter.toJson(writer, customScalarAdapters, input.value);
  }

  @Override
  public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    // Input types are write-only, so any attempt to read one fails.
    throw ParseErrors.unsupportedRead(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position");
  }
}
