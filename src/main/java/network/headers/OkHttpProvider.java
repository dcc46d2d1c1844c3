/*
 * Header provider that also exposes the current session token and a StateFlow of it.
 */
package network.headers;

public interface OkHttpProvider extends HeaderProvider {
    public String getSessionToken();

    public kotlinx.coroutines.flow.StateFlow<String> getSessionTokenFlow();
}
