package app.navigation.component;

import android.content.ComponentName;

import pl.Job;

import sl.c0_2;

/**
 * Supplies a stream of component names and resolves one of them into a running Job.
 */
public interface ComponentNameProvider {

    c0_2<ComponentName> getComponentNames();

    Job resolveComponent(ComponentName componentName);
}
