package app.lifecycle;

/**
 * The foreground state of the application.
 */
public enum AppState {
    /**
     * The application is in the background.
     */
    BACKGROUND,

    /**
     * The application is in the foreground.
     */
    FOREGROUND
}
