/*
 * ChannelKey with one constant that reports a camel-case screen string instead of its constant
 * name.
 */
package app.tracking2;

public enum LeaderboardScreen implements ChannelKey {
    RT_LEADERBOARD_SCREEN("BrideTiaLeaderboardScreen");

    private final String value;

    LeaderboardScreen(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
