/*
 * Contract for appending query parameters and reading a URL's scheme, host and query values.
 */
package app.url;

import java.util.Map;

public interface UrlHelper {
    public String appendQueryParams(String str, Map<String, String> map);

    public String getScheme(String url);

    public String getQueryParam(String str, String str2);

    public String getHost(String url);
}
