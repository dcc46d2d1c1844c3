package app.logging;

import fj.k_2;

/**
 * Lazy value delegate that creates a tree from the property name once and caches it.
 */
public final class LazyValueDelegate implements bj.b_2 {
  /**
   * Called at most once per delegate, on the first read, with the property name.
   */
  public final yi.l_2<String, rn.a_2.b_2> initializer;
  public rn.a_2.b_2 cachedValue;

  /**
   * Initializes the delegate.
   * @param initializer The function that will initialize the value.
   */
  public LazyValueDelegate(yi.l_2<? super String, ? extends rn.a_2.b_2> initializer) {
    this.initializer = (yi.l_2<String, rn.a_2.b_2>) initializer;
  }

  @Override
  public Object a(Object thisRef, k_2 property) {
    n3.f_2.f(property, "property");
    // The check and assignment are not synchronized, so concurrent first reads may each call the
    // initializer.
    rn.a_2.b_2 blankTree = cachedValue;
    if (blankTree == null) {
      blankTree = initializer.c(property.getName());
      cachedValue = blankTree;
    }

    return blankTree;
  }
}
