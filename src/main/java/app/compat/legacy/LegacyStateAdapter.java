/*
 * Deprecated empty subclass of app.state.StateAdapter that adds no behavior.
 */
package app.compat.legacy;

@Deprecated
public class LegacyStateAdapter extends app.state.StateAdapter {}
