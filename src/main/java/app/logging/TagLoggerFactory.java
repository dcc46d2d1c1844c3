/*
 * Builds a TaggedTree for the given tag; the defaults value 2 selects LogForwarder.INSTANCE, so
 * the null logger is ignored.
 */
package app.logging;

public final class TagLoggerFactory extends kotlin.jvm.internal.Lambda<TaggedTree> implements kotlin.jvm.functions.Function1<String, TaggedTree> {
  public static final TagLoggerFactory INSTANCE = new TagLoggerFactory();

    public TagLoggerFactory() {
        super(1);
    }

  @Override
  public TaggedTree invoke(String o) {
    String it = (String) o;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    return new TaggedTree(it, null, 2);
  }
}
