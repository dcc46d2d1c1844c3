package app.logging;

/**
 * Function of four arguments: priority, tag, message and throwable.
 */
public final class LogForwarder extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function4<Integer, String, String, Throwable, kotlin.Unit> {
  public static final LogForwarder INSTANCE = new LogForwarder();

    public LogForwarder() {
        super(4);
    }

    @Override
    public kotlin.Unit invoke(Integer o, String o1, String o2, Throwable o3) {
        int priority = ((Number) o).intValue();
        String tag = (String) o1;
        String message = (String) o2;
        Throwable throwable = (Throwable) o3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        timber.log.Timber.Forest forest = timber.log.Timber.Forest;
        // Every planted tree gets the tag, then the forest logs once.
        // Sets the tag on every tree before logging so the single forest call carries it.
        forest.tag(tag);
        // Returns the unit value because the function's result type is unit.
        forest.log(priority, throwable, message);
        return kotlin.Unit.INSTANCE;
    }
}
