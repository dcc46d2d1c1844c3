/*
 * A three-valued setting: explicitly true, explicitly false, or not configured.
 */
package config;

public enum TriState { TRUE, FALSE, UNSET; }
