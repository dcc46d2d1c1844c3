package app.bridetia.telematics;

/**
 * Distinguishes failures for users who are in BrideTia from those who are not.
 */
public enum ActivationFailureReason {
   FAILED_NON_RT_USER,
   FAILED_RT_USER
}
