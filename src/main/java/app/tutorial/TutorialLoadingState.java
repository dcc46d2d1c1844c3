/*
 * Single shared instance marking the tutorial's loading state.
 */
package app.tutorial;

public final class TutorialLoadingState extends TutorialState {
    public static final TutorialLoadingState INSTANCE = new TutorialLoadingState();

    public TutorialLoadingState() {
        super();
    }
}
