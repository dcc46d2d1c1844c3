package app.di;

import android.app.Application;
import app.analytics.work.GalileoRepoImpl;
import app.lifecycle.ForegroundStateSource;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;
import zi.Reflection;

/**
 * Factory for GalileoRepoImpl.
 */
public final class GalileoRepoFactory extends Lambda implements Function2<Scope, cn.a_2, GalileoRepoImpl> {
    public final static GalileoRepoFactory INSTANCE = new GalileoRepoFactory();

    public GalileoRepoFactory() {
        super(2);
    }

    @Override
    public GalileoRepoImpl invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // Four positional dependencies; the Application must already be registered in the scope
        // before this runs.
        return new GalileoRepoImpl((Application) $this$single.a(Reflection.a(Application.class), null, null),
                (ForegroundStateSource) $this$single.a(Reflection.a(ForegroundStateSource.class), null, null),
                (pl.e0_2) $this$single.a(Reflection.a(pl.e0_2.class), null, null),
                (cg.x_2) $this$single.a(Reflection.a(cg.x_2.class), null, null));
    }
}
