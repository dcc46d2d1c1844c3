/*
 * Contract for a prompt's click callback, style value and dismissibility flag.
 */
package ui.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PromptConfig {
    Function0<Unit> getOnClick();
    int getStyle();
    boolean isDismissible();
}
