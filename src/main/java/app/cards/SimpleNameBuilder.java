/*
 * Appends a class's simple name, as Kotlin reflection reports it, and returns the builder's text.
 */
package app.cards;

import kotlin.jvm.internal.Reflection;

public final class SimpleNameBuilder {
  public static String appendSimpleName(Class clazz,StringBuilder builder) {
    builder.append(Reflection.getOrCreateKotlinClass(clazz).getSimpleName());
    return builder.toString();
  }
}
