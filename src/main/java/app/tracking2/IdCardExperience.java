/*
 * ChannelKey with one constant whose reported string is not its name, so match on getValue().
 */
package app.tracking2;

public enum IdCardExperience implements ChannelKey {
    EMAIL_ID_EXPERIENCE("EMAIL_ID_CARD_EXPERIENCE");

    private final String value;

    IdCardExperience(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
