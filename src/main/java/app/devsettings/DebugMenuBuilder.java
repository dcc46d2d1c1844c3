package app.devsettings;

/**
 * What the about and settings screens are handed for the debug menu; ResourceClientHolder is the
 * one implementation.
 */
public interface DebugMenuBuilder {
}
