/*
 * Holds a worker, a parameterized type and a key string. On invoke it passes the type, then the
 * key, through two calls named b on the worker's moshi field, and casts the result to List.
 */
package app.logging;

import com.calnoto.consumer.data.logging.LogFileUploadWorker;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public final class MoshiListLoader extends zi.i_2 implements yi.a_2 {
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
    return (List) this.worker.moshi.b(this.type).b(this.key);
  }
}
