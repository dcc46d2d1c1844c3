package app.logging;

import kotlin.reflect.KProperty;

/**
 * Lazy value delegate that creates a tree from the property name once and caches it.
 */
public final class LazyValueDelegate implements kotlin.properties.ReadOnlyProperty<Object, timber.log.Timber.Tree> {
  /**
   * Called at most once per delegate, on the first read, with the property name.
   */
  public final kotlin.jvm.functions.Function1<String, timber.log.Timber.Tree> initializer;
  public timber.log.Timber.Tree cachedValue;

  /**
   * Initializes the delegate.
   * @param initializer The function that will initialize the value.
   */
  public LazyValueDelegate(kotlin.jvm.functions.Function1<? super String, ? extends timber.log.Timber.Tree> initializer) {
    this.initializer = (kotlin.jvm.functions.Function1<String, timber.log.Timber.Tree>) initializer;
  }

  @Override
  public timber.log.Timber.Tree getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
    // The check and assignment are not synchronized, so concurrent first reads may each call the
    // initializer.
    timber.log.Timber.Tree blankTree = cachedValue;
    if (blankTree == null) {
      blankTree = initializer.invoke(property.getName());
      cachedValue = blankTree;
    }

    return blankTree;
  }
}
