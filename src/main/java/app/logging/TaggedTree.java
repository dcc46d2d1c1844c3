package app.logging;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tree that builds its tag from a prefix, the calling class and the line number, and hands every
 * log call to a logger.
 */
public final class TaggedTree extends timber.log.Timber.Tree {
  /**
   * Matches one or more trailing "$digits" groups, e.g. "Foo$1$2".
   */
  public static final Pattern ANONYMOUS_CLASS_PATTERN = Pattern.compile("(\\$\\d+)+$");

  /**
   * @param tag    Prefix of every log tag.
   * @param logger This will be called whenever a tree logs an event. The arguments are priority,
   *               tag, message and throwable respectively.
   */
  public TaggedTree(String tag,
    kotlin.jvm.functions.Function4<? super Integer, ? super String, ? super String, ? super Throwable, kotlin.Unit> logger) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logger, "logger");
    this.tag = tag;
    this.logger = (kotlin.jvm.functions.Function4<Integer, String, String, Throwable, kotlin.Unit>) logger;
  }

  /**
   * @param tag      Prefix of every log tag.
   * @param logger   Logger used when bit 2 of {@code defaults} is not set.
   * @param defaults Bit 2 selects {@link LogForwarder#INSTANCE} as the logger.
   */
  public TaggedTree(String tag, kotlin.jvm.functions.Function4 logger, int defaults) {
    super();
    kotlin.jvm.functions.Function4 resolvedLogger;
    if ((defaults & 2) != 0) {
      resolvedLogger = LogForwarder.INSTANCE;
    } else {
      resolvedLogger = logger;
    }
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resolvedLogger, "logger");
    this.tag = tag;
    this.logger = resolvedLogger;
  }

  /**
   * Tags the message with the calling class and line number and passes it to the logger.
   *
   * @param priority Identifies the priority of this log message with one of the defined values.
   * @param tag      The tag associated with the log message.
   * @param message  The text of the log message.
   * @param t        A Throwable instance.
   */
  @Override
  protected void log(int priority, String tag, String message,
                   Throwable t) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
    // Needs at least five frames because index 4 is read below.
    if (stackTrace.length <= 4) {
      throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");
    }
    // Index 4 is the caller's frame.
    StackTraceElement element = stackTrace[4];
    String className = element.getClassName();

    // This removes anonymous class decorations like `$1` or `$2`.
    Matcher matcher = ANONYMOUS_CLASS_PATTERN.matcher(className);
    if (matcher.find()) {
      className = matcher.replaceAll("");
    }

    String line = String.valueOf(element.getLineNumber());
    String callerTag = formatTag(className, line);

    // Shorten the class name by the excess over 23 characters.
    if (callerTag.length() > 23) {
      int diff = callerTag.length() - 23;
      int endIndex = Math.max(className.length() - diff, 0);
      String cleanedClassName = className.substring(0, endIndex);
      callerTag = formatTag(cleanedClassName, line);
    }

    logger.invoke(priority, callerTag, message, t);
  }
  public final kotlin.jvm.functions.Function4<Integer, String, String, Throwable, kotlin.Unit> logger;
  public final String tag;

  public final String formatTag(String className, String line) {
    return tag + ":" + className + ":" + line;
  }
}
