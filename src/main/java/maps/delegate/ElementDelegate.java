/*
 * Declares shared element operations: id, name, rank, removal and comparison with another
 * delegate.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface ElementDelegate extends IInterface {

    String getId();

    void remove() throws RemoteException;

    boolean isSameAs(ElementDelegate $delegateLocal);

    int getRank();

    String getName();
}
