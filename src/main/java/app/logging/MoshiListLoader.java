package app.logging;

import com.calnoto.consumer.data.logging.LogFileUploadWorker;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * Deferred parse of the key string as a list of the given parameterized type.
 */
public final class MoshiListLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final LogFileUploadWorker worker;
  public final ParameterizedType type;
  public final String key;

    public MoshiListLoader(LogFileUploadWorker worker, ParameterizedType type, String str) {
        super(0);
        this.worker = worker;
        this.type = type;
        this.key = str;
    }

  @Override
  public Object invoke() {
    // Returns whatever the adapter produces for the key, cast to List.
    try {
      return (List) this.worker.moshi.adapter(this.type).fromJson(this.key);
    } catch (java.io.IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }
}
