/*
 * Runs one of three deferred tasks picked by the code in a, using the objects held in b and c.
 * Code 0 passes a DialogsState to a static ChatView call, and code 1 hands an authenticated Cipher
 * to a biometric callback's success consumer. Any other code fades in a batch of pending
 * RecyclerView additions. In that case the batch list and the item animator share state: each
 * holder is recorded in the animator's addAnimations before its animation starts, and the drained
 * batch is then dropped from additionsList.
 */
package com.zenrolix.widgets.chat;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import app.biometric.BiometricAuthCallback;

import com.zenrolix.widgets.core.dialog.DialogsState;

import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.Cipher;

import animation.LogHelper;
import animation.TagDeliveryTask;

public final class s_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public s_2(Object obj, Object obj2, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ChatView.T((ChatView) this.b, (DialogsState) this.c);
                return;
            case 1:
                BiometricAuthCallback authCallback = (BiometricAuthCallback) this.b;
                javax.crypto.Cipher authenticatedCipher = (Cipher) this.c;
                n3.f_2.f(authCallback, "this$0");
                n3.f_2.f(authenticatedCipher, "$authenticatedCipher");
                // The consumer receives the Cipher on whatever thread runs this Runnable.
                authCallback.onBiometricSuccess.accept(authenticatedCipher);
                return;
            default:
                java.util.ArrayList<RecyclerView.ViewHolder> additions = (ArrayList<RecyclerView.ViewHolder>) this.b;
                TagDeliveryTask itemAnimator = (TagDeliveryTask) this.c;
                n3.f_2.f(additions, "$additions");
                n3.f_2.f(itemAnimator, "this$0");
                Iterator<RecyclerView.ViewHolder> iterator = additions.iterator();
                while (iterator.hasNext()) {
                    RecyclerView.ViewHolder viewHolder = iterator.next();
                    n3.f_2.e(viewHolder, "additions");

                    View view = viewHolder.itemView;
                    n3.f_2.e(view, "holder.itemView");
                    ViewPropertyAnimator animation = view.animate();
                    // The holder is recorded before start(), so addAnimations already lists it
                    // while its animation runs.
                    itemAnimator.addAnimations.add(viewHolder);
                    // Each view animates to full opacity over addDuration, so three queued holders
                    // start three independent animations in this loop.
                    animation.alpha(1.0F).setDuration(itemAnimator.addDuration).setListener(new LogHelper(itemAnimator, viewHolder, view, animation)).start();
                }
                // The list is emptied before it is removed from additionsList, so any other code
                // still holding this list reference sees it empty.
                additions.clear();
                itemAnimator.additionsList.remove(additions);
                return;
        }
    }
}
