/*
 * No-argument callback that passes its stored InfoContent to the navigate function and returns
 * Unit. Unlike the tracked info actions beside it, invoke records no analytics event. Both values
 * are fixed at construction, so every call opens the same content.
 */
package app.dashboard.actions;

import com.calnoto.consumer.presentation.shared.info.InfoContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InfoContentAction extends Lambda implements Function0 {
    public final InfoContent content;
    public final Function1<InfoContent, Unit> navigate;

    @Override
    public Object invoke() {
        navigate.invoke(content);
        return Unit.INSTANCE;
    }

    public InfoContentAction(Function1<? super InfoContent, Unit> navigate, InfoContent content) {
        super(0);
        this.navigate = (Function1<InfoContent, Unit>) navigate;
        this.content = content;
    }
}
