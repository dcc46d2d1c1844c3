/*
 * Base for one image load: it keeps the request, cache and network policies, error fallback, cache
 * key and tag, and holds its target only weakly. Subclasses deliver the outcome through complete
 * or error; cancel and paused are flags for whatever drives the action.
 */
package app.image.loading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageAction<T> {
    public final Picasso dispatcher;
    public final Request request;
    /**
     * Null when no target was given; otherwise a TargetReference registered with the Picasso
     * instance's referenceQueue.
     */
    public final WeakReference<T> targetRef;
    public final int memoryPolicy;
    public final int networkPolicy;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final String key;
    public final Object tag;
    public boolean cancelled;
    public boolean paused;
    public final boolean noFade;

    public ImageAction(
        final Picasso picasso,
        final T target,
        final Request data,
        final int memoryPolicy,
        final int networkPolicy,
        final int errorResId,
        final Drawable errorDrawable,
        final String key,
        final Object tag,
        final boolean noFade
    ){
        super();

        dispatcher = picasso;
        request = data;
        // Once the target is garbage collected this reference is enqueued on that queue, and
        // because it carries this action, the action can be found from the queue.
        targetRef = target == null ? null : new TargetReference<T>(this, target, picasso.referenceQueue);
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // A null tag falls back to the action itself, so the tag is never null.
        this.tag = tag == null ? this : tag;
    }

    public void cancel(){
        cancelled = true;
    }

    public abstract void complete(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom);

    public abstract void error(final Exception e);

    public T getTarget(){
        final WeakReference<T> targetRef = this.targetRef;
        // Returns null both when no target was given and when the target has been collected.
        return targetRef == null?  null : targetRef.get();
    }

    public static class TargetReference<M> extends WeakReference<M> {
        public final ImageAction action;

        public TargetReference(final ImageAction action, final M referent, final ReferenceQueue<? super M> q){
            super(referent, q);
            this.action = action;
        }
    }
}
