/*
 * Screen state meaning there are no insureds to show, shared through INSTANCE.
 */
package app.bridetia.insureds;

public final class EmptyInsuredsState extends RTInsuredsBase {
    public final static EmptyInsuredsState INSTANCE = new EmptyInsuredsState();

    public EmptyInsuredsState() {
        super();
    }
}
