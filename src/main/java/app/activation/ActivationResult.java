package app.activation;

/**
 * Outcome of an activation attempt, with exactly two possible values.
 */
public enum ActivationResult {
    SUCCESSFUL,
    FAILED
}
