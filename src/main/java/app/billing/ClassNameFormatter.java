/*
 * Appends the Kotlin simple name of the command's runtime class and then str to the given builder,
 * and returns the builder's whole text, including anything already in it.
 */
package app.billing;

import app.command.SimpleCommand;

import kotlin.jvm.internal.Reflection;

public final class ClassNameFormatter {
    public static String format(SimpleCommand simpleCommand, StringBuilder stringBuilder, String str) {
        stringBuilder.append(Reflection.getOrCreateKotlinClass(simpleCommand.getClass()).getSimpleName());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }
}
