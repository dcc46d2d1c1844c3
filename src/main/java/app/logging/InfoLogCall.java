package app.logging;

/**
 * Three-argument call bound to one logger; forwards marker, message and throwable to its info
 * overload.
 */
public final class InfoLogCall extends zi.h_2 implements yi.q_2 {
    public InfoLogCall(Object logger) {
        super(3, logger, jn.b_2.class, "info", "info(Lorg/slf4j/Marker;Ljava/lang/String;Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object b(Object markerArg, Object messageArg, Object throwableArg) {
        jn.e_2 marker = (jn.e_2) markerArg;
        String message = (String) messageArg;
        Throwable throwable = (Throwable) throwableArg;
        ((jn.b_2) this.b).b(marker, message, throwable);
        return mi.r_2.a;
    }
}
