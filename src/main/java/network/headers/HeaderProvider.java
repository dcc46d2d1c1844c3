/*
 * Contract for supplying request headers and an OkHttp client that applies them.
 */
package network.headers;

import java.util.Map;

import okhttp3.OkHttpClient;

public interface HeaderProvider {
    public Map<String, String> getHeaders();

    public OkHttpClient createClient();
}
