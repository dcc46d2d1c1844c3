/*
 * Declares four getters a screen reads: an int text value, a command model, a visibility style and
 * an action.
 */
package contracts;

import app.command.SimpleCommand;
import app.spans.Visibility;
import app.tracking2.IdCardDetailButton;

public interface ScreenDataSource {
    int getText();

    SimpleCommand getModel();

    Visibility getStyle();

    IdCardDetailButton getAction();
}
