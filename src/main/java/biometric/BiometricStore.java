/*
 * Minimal key-value store for byte arrays, keyed by string.
 */
package biometric;

public interface BiometricStore {
    byte[] read(String key);

    void write(String key, byte[] value);
}
