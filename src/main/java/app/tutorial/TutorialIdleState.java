/*
 * Single shared instance marking the tutorial's idle state.
 */
package app.tutorial;

public final class TutorialIdleState extends TutorialState {
    public static final TutorialIdleState INSTANCE = new TutorialIdleState();

    public TutorialIdleState() {
        super();
    }
}
