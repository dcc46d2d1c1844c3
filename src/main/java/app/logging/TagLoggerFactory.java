package app.logging;

/**
 * Function of one argument that maps a tag string to a new TaggedTree.
 */
public final class TagLoggerFactory extends zi.i_2 implements yi.l_2 {
  public static final TagLoggerFactory INSTANCE = new TagLoggerFactory();

    public TagLoggerFactory() {
        super(1);
    }

  @Override
  public Object c(Object o) {
    String it = (String) o;
    n3.f_2.f(it, "it");
    // Passing 2 as the defaults bit selects LogForwarder as the logger.
    return new TaggedTree(it, null, 2);
  }
}
