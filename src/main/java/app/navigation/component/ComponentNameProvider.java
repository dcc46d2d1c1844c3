/*
 * Publishes ComponentName values: emit returns the Job sending one, and componentNames is the
 * shared stream to collect.
 */
package app.navigation.component;

import android.content.ComponentName;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.SharedFlow;

public interface ComponentNameProvider {

    SharedFlow<ComponentName> componentNames();

    Job emit(ComponentName componentName);
}
