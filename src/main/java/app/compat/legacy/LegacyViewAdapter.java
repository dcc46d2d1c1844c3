/*
 * Deprecated empty subclass of ViewAdapter that adds no members or behavior.
 */
package app.compat.legacy;

import app.animation.ViewAdapter;

@Deprecated
public class LegacyViewAdapter extends ViewAdapter {}
