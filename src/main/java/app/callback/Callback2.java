package app.callback;

/**
 * A callback with one event and no arguments (MainViewModel's login initializer).
 */
public interface Callback2 {
    void onEvent();
}
