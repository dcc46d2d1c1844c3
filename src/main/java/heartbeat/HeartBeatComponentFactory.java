/*
 * Component factory whose result depends on kind: kind 0 builds a HeartBeatController from the
 * container's Context and its LogHelper set, and any other kind returns what
 * FirebaseInstallationsRegistrar.a gives for the container.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RestrictedComponentContainer;

public final class HeartBeatComponentFactory implements ComponentFactory {
    /**
     * The two shared instances fix kind at 0 and 1; any value other than 0 takes the default
     * branch.
     */
    public static final HeartBeatComponentFactory contextFactory = new HeartBeatComponentFactory(0);
    public static final HeartBeatComponentFactory registrarFactory = new HeartBeatComponentFactory(1);
    public final int kind;

    public HeartBeatComponentFactory(int i) {
        this.kind = i;

    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
                // Kind 0 requires the container to be a RestrictedComponentContainer, otherwise
                // the cast throws ClassCastException.
                RestrictedComponentContainer restricted = (RestrictedComponentContainer) container;
                return new HeartBeatController(restricted.get(Context.class), restricted.setOf(LogHelper.class));
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }
}
