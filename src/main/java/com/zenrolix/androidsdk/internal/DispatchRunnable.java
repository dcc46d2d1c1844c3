/*
 * Packs a target, an argument and an integer type into a Runnable that casts target and argument
 * for the branch the type selects. Type 0 declines an incoming engagement request. Type 1 stores a
 * result on a provider object. Type 2 loads trips through CMTRepositoryImpl. Any other value
 * starts the pending RecyclerView item-move animations. The caller must pair each type with
 * matching object classes, or run fails with ClassCastException.
 */
package com.zenrolix.androidsdk.internal;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.sdk.types.TripList;
import com.calnoto.bridetia.data.cmt.CMTRepositoryImpl;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Consumer;

// Runs one of several deferred actions, selected by type
public final class DispatchRunnable implements Runnable {
    /**
     * Any value other than 0, 1 and 2 falls through to the move-animation branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(final Object target, final Object argument, final int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0:
                IncomingEngagementRequestImpl.declineFrom((IncomingEngagementRequestImpl)this.target, (Consumer)this.argument);
                break;
            case 1: {
                x8.t_2 provider = (x8.t_2)this.target;
                g9.a_2 result = (g9.a_2)this.argument;
                // Throws IllegalStateException when b no longer holds x8.s_2.a at run time.
                if (provider.b != x8.s_2.a) {
                    throw new IllegalStateException("provide() can be called only once.");
                }

                com.zenrolix.androidsdk.internal.engagement.PendingResultHandler pending;
                // Reading and clearing a and storing the result happen under the provider's
                // monitor. Other code that locks the provider therefore sees all three changes
                // together.
                synchronized(provider) {
                    pending = provider.a;
                    provider.a = null;
                    provider.b = result;
                }

                // Throws NullPointerException when no handler was stored. By then the result has
                // already been written.
                Objects.requireNonNull(pending);
                break;
            }
            case 2:
                CMTRepositoryImpl.invokeLoadCmtTrips((TripList)this.target, (CMTRepositoryImpl)this.argument);
                break;
            default: {
                ArrayList moves = (ArrayList)this.target;
                tf.c_2 itemAnimator = (tf.c_2)this.argument;

                for (Object item : moves) {
                    tf.c_2.b_2 move = (tf.c_2.b_2)item;
                    RecyclerView.ViewHolder holder = move.a;
                    int fromX = move.b;
                    int fromY = move.c;
                    int toX = move.d;
                    int toY = move.e;
                    View itemView = holder.itemView;
                    // Example: a move from (10, 20) to (10, 50) gives deltaX 0 and deltaY 30, so
                    // only translationY is animated back to 0.
                    int deltaX = toX - fromX;
                    int deltaY = toY - fromY;
                    if (deltaX != 0) {
                        itemView.animate().translationX(0.0F);
                    }

                    if (deltaY != 0) {
                        itemView.animate().translationY(0.0F);
                    }

                    // View.animate() returns the same animator for a view, so this duration and
                    // listener apply to the translations queued above.
                    ViewPropertyAnimator animation = itemView.animate();
                    itemAnimator.q.add(holder);
                    animation.setDuration(itemAnimator.e).setListener(new tf.g_2(itemAnimator, holder, deltaX, itemView, deltaY, animation)).start();
                }

                moves.clear();
                itemAnimator.n.remove(moves);
            }
        }

    }
}
