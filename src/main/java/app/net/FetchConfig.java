/*
 * Empty subclass of BaseConfig that adds no members of its own.
 */
package app.net;

import config.BaseConfig;

public class FetchConfig extends BaseConfig {
}
