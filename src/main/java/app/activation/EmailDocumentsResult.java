package app.activation;

/**
 * Outcome of e-mailing documents, with exactly two possible values.
 */
public enum EmailDocumentsResult {
    SUCCESSFUL,
    FAILED
}
