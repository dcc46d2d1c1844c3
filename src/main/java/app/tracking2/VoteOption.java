package app.tracking2;

/**
 * ValueGroup with a no-vote state and three mood votes, each reporting its own constant name.
 */
public enum VoteOption implements ValueGroup {
    NO_VOTE("NO_VOTE"),
    HAPPY_VOTE("HAPPY_VOTE"),
    NEUTRAL_VOTE("NEUTRAL_VOTE"),
    SAD_VOTE("SAD_VOTE");

    private final String value;

    VoteOption(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
