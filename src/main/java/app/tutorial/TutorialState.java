package app.tutorial;

import app.command.BaseUiCommand;

/**
 * States the tutorial screen is told to show (posted on the view model's commands).
 */
public abstract class TutorialState extends BaseUiCommand {
    public TutorialState() {
        super();
    }
}
