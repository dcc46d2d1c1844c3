/*
 * Five ValueGroup constants; the four carousel entries emit their name with a HOME_ prefix, while
 * IN_APP_NOTIFICATION emits its name unchanged.
 */
package app.tracking2;

public enum HomeCarouselEvent implements ValueGroup {
    CAROUSEL_CLAIMS("HOME_CAROUSEL_CLAIMS"),
    CAROUSEL_AGENT("HOME_CAROUSEL_AGENT"),
    CAROUSEL_POLICIES("HOME_CAROUSEL_POLICIES"),
    CAROUSEL_BRIDETIA("HOME_CAROUSEL_BRIDETIA"),
    IN_APP_NOTIFICATION("IN_APP_NOTIFICATION");

    private final String value;

    HomeCarouselEvent(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ValueGroup
    public String getValue() {
        return this.value;
    }
}
