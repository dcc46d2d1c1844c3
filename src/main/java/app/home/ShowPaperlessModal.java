/*
 * Field-less HomeCommand that the home screen handles by showing the paperless dialog.
 */
package app.home;

public final class ShowPaperlessModal extends HomeCommand {
    public static final ShowPaperlessModal INSTANCE = new ShowPaperlessModal();

    public ShowPaperlessModal() {
        super();
    }
}
