package app.logging;

/**
 * Function of four arguments: priority, tag, message and throwable.
 */
public final class LogForwarder extends zi.i_2 implements yi.r_2 {
  public static final LogForwarder INSTANCE = new LogForwarder();

    public LogForwarder() {
        super(4);
    }

    @Override
    public Object j(Object o, Object o1, Object o2, Object o3) {
        int priority = ((Number) o).intValue();
        String tag = (String) o1;
        String message = (String) o2;
        Throwable throwable = (Throwable) o3;
        n3.f_2.f(tag, "tag");
        n3.f_2.f(message, "message");
        rn.a_2.a_3 forest = rn.a_2.a;
        // Every planted tree gets the tag, then the forest logs once.
        rn.a_2.b_2[] trees = rn.a_2.c;
        // Sets the tag on every tree before logging so the single forest call carries it.
        for (rn.a_2.b_2 tree : trees) {
            tree.a.set(tag);
        }
        // Returns the unit value because the function's result type is unit.
        forest.j(priority, throwable, message);
        return mi.r_2.a;
    }
}
