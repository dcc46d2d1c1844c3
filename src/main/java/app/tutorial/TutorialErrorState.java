/*
 * Single shared instance marking the tutorial's error state.
 */
package app.tutorial;

public final class TutorialErrorState extends TutorialState {
    public static final TutorialErrorState INSTANCE = new TutorialErrorState();

    public TutorialErrorState() {
        super();
    }
}
