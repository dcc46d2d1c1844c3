package app.bridetia.insureds;

/**
 * Told which insured (by operator id) the user picked in the insured list.
 */
public interface OnInsuredSelectedListener {
    void onInsuredSelected(String operatorId);
}
