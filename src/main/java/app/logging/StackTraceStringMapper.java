/*
 * Renders one Logback stack frame proxy as its text line; LogEventFormatter uses it as the
 * transform when joining frames with newlines.
 */
package app.logging;

public final class StackTraceStringMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final StackTraceStringMapper INSTANCE = new StackTraceStringMapper();

    public StackTraceStringMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        String stackTrace = ((ch.qos.logback.classic.spi.StackTraceElementProxy) o).getSTEAsString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stackTrace, "it.steAsString");
        return stackTrace;
    }
}
