/*
 * Implements Callback2 with an onEvent handler whose body does nothing.
 */
package app.callback;

public final class EmptyCallback implements Callback2 {
    @Override
    public void onEvent() {
    }
}
