package com.talvario.sdk.types;

/**
 * An app-level happening posted on the event bus for the managers to react to.
 */
public class AppEvent {
    public final String name;

    public AppEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AppEvent{" + name + '}';
    }
}
