/*
 * Mutable per-timer state tied to one owner: start time begins at -1 and count at 0.
 */
package app.telemetry;

public final class TimerState {
    public long startTime;
    public int count;
    public final MyAccountSettingsViewModel owner;

    public TimerState(MyAccountSettingsViewModel owner) {
        this.owner = owner;
        this.startTime = -1;
        this.count = 0;
    }
}
