/*
 * Backs the view model's tutorialItems property. Each assignment posts an UpdateTutorial command
 * holding the new list.
 */
package app.tutorial;

import java.util.List;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class TutorialItemsObservable extends ObservableProperty {
    public final TutorialViewModel viewModel;

    public TutorialItemsObservable(Object initialValue, TutorialViewModel viewModel) {
        // The initial value is stored without calling afterChange, so nothing is posted until the
        // first assignment.
        super(initialValue);
        this.viewModel = viewModel;
    }

    // Publishes every new list of tutorial items as an UpdateTutorial state.
    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        List newItems = (List) newValue;
        List oldItems = (List) oldValue;
        // This runs on every assignment, including one with an equal list. The old list is not
        // used.
        viewModel.commands.setValue(new UpdateTutorial(newItems));
    }
}
