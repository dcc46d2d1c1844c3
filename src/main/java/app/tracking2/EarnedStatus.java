/*
 * Two ChannelKey constants, EARNED and UNEARNED, each emitting a string identical to its own name.
 */
package app.tracking2;

public enum EarnedStatus implements ChannelKey {
    EARNED("EARNED"),
    UNEARNED("UNEARNED");

    private final String value;

    EarnedStatus(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ChannelKey
    public String getValue() {
        return this.value;
    }
}
