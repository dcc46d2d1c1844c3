/*
 * URL fragments used by BaseUrlPolicy's substring checks. Each constant is itself a CharSequence
 * over its pattern string, so it can be passed straight to StringsKt.contains. charAt, length and
 * subSequence all delegate to that string, so index ranges follow String's rules and throw the
 * same way.
 */
package web.urlpolicy;

public enum UrlPattern implements CharSequence {
    LOGIN("/login/"),
    LOGGED_OUT("/logged-out"),
    HOME_PAGE("/account/home"),
    DEM_DEX_URL("personalmarkets.demdex.net"),
    BROWSER_QUERY_PARAM("app-target=browser"),
    LIBERTY_SMS("sms.insurer.example"),
    GET_A_QUOTE("/get-a-quote"),
    SHOULD_I_FILE("/should-i-file");

    private final String urlPattern;

    UrlPattern(String urlPattern) {
        this.urlPattern = urlPattern;
    }

    @Override
    public final char charAt(int index) {
        return get(index);
    }

    @Override
    public final int length() {
        return getLength();
    }

    public char get(int index) {
        return urlPattern.charAt(index);
    }

    public int getLength() {
        return urlPattern.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return urlPattern.subSequence(start, end);
    }
}
