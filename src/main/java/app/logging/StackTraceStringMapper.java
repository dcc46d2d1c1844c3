package app.logging;

public final class StackTraceStringMapper extends zi.i_2 implements yi.l_2 {
  public static final StackTraceStringMapper INSTANCE = new StackTraceStringMapper();

    public StackTraceStringMapper() {
        super(1);
    }

    @Override
    public Object c(Object o) {
        // Text form of a single stack frame; the call fails if the value is null.
        String stackTrace = ((s2.i_2) o).a();
        n3.f_2.e(stackTrace, "it.steAsString");
        return stackTrace;
    }
}
