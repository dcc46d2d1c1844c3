/*
 * Contract for something that can be released and can report whether it has been released.
 */
package disposables;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
