/*
 * Forwards each line that HttpLoggingInterceptor produces to the API logger at debug level;
 * SessionManager's client uses it at BODY level.
 */
package app.network;

import com.calnoto.consumer.data.logging.LOG;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkLogger implements HttpLoggingInterceptor.Logger {

   @Override
   public void log(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      LOG.INSTANCE.getApi().d(message);
   }

}
