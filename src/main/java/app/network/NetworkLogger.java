package app.network;

import com.calnoto.consumer.data.logging.LOG;

import httplogging.LoggingInterceptor;

import runtime.Intrinsics;

public final class NetworkLogger implements LoggingInterceptor.Logger {

   @Override
   public void log(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      LOG.INSTANCE.getApi().l(message);
   }

}
