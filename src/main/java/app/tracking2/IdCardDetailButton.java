/*
 * Nine UiElementId constants for the ID card detail view; each emitted string is the constant name
 * prefixed with IDCARDDETAIL_, with one exception.
 */
package app.tracking2;

public enum IdCardDetailButton implements UiElementId {
    DOWNLOAD_PDF_BUTTON("IDCARDDETAIL_DOWNLOAD_PDF_BUTTON"),
    /**
     * Each _NY constant pairs with a plain counterpart and emits its own distinct string ending in
     * _NY.
     */
    DOWNLOAD_PDF_BUTTON_NY("IDCARDDETAIL_DOWNLOAD_PDF_BUTTON_NY"),
    VIEW_DOCUMENTS_BUTTON("IDCARDDETAIL_VIEW_DOCUMENTS_BUTTON"),
    VIEW_DOCUMENTS_BUTTON_NY("IDCARDDETAIL_VIEW_DOCUMENTS_BUTTON_NY"),
    /**
     * This is the exception: it emits IDCARDDETAIL_CALLCLAIMS_BUTTON, dropping the underscore
     * between CALL and CLAIMS.
     */
    CALL_CLAIMS_BUTTON("IDCARDDETAIL_CALLCLAIMS_BUTTON"),
    BACK_BUTTON("IDCARDDETAIL_BACK_BUTTON"),
    REFRESH_BUTTON("IDCARDDETAIL_REFRESH_BUTTON"),
    EMAIL_IDCARD_BUTTON("IDCARDDETAIL_EMAIL_IDCARD_BUTTON"),
    EMAIL_IDCARD_BUTTON_NY("IDCARDDETAIL_EMAIL_IDCARD_BUTTON_NY");

    private final String value;

    IdCardDetailButton(String str) {
        this.value = str;
    }

    @Override // app.tracking2.UiElementId
    public String getValue() {
        return this.value;
    }
}
