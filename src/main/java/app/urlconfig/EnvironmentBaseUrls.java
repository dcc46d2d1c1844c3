/*
 * Copies the dev, test and production base URLs from TelematicsConfig once, when this class is
 * first initialised.
 */
package app.urlconfig;

import app.utils.TelematicsConfig;

public final class EnvironmentBaseUrls {
    public final static String prodBaseUrl;
    public final static String testBaseUrl;
    public final static String devBaseUrl;

    static {
        devBaseUrl = TelematicsConfig.devBaseUrl;
        testBaseUrl = TelematicsConfig.testBaseUrl;
        prodBaseUrl = TelematicsConfig.prodBaseUrl;
    }
}
