/*
 * Wraps a bound reference to Logger.info(Marker, String, Throwable) as a three-argument Kotlin
 * function. invoke casts each argument and returns Unit.
 */
package app.logging;

public final class InfoLogCall extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public InfoLogCall(Object logger) {
        // The name and JVM signature only describe the reference; invoke below calls info
        // directly.
        super(3, logger, org.slf4j.Logger.class, "info", "info(Lorg/slf4j/Marker;Ljava/lang/String;Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object markerArg, Object messageArg, Object throwableArg) {
        // A first argument that isn't a Marker throws ClassCastException here, before the logger
        // is reached.
        org.slf4j.Marker marker = (org.slf4j.Marker) markerArg;
        String message = (String) messageArg;
        Throwable throwable = (Throwable) throwableArg;
        ((org.slf4j.Logger) this.receiver).info(marker, message, throwable);
        return kotlin.Unit.INSTANCE;
    }
}
