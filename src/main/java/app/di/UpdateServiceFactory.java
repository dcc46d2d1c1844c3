package app.di;

import app.chat.ChatRepoImpl;
import app.policies.PoliciesRepository;
import app.userprofile.UserProfileRepository;
import app.utils.StatusHolder;
import fn.Scope;
import n3.Intrinsics;
import yi.Function2;
import zi.Lambda;
import zi.Reflection;

/**
 * Factory for ChatRepoImpl, which despite the class name wires chat, not an update service.
 */
public final class UpdateServiceFactory extends Lambda implements Function2<Scope, cn.a_2, ChatRepoImpl> {
    public final static UpdateServiceFactory INSTANCE = new UpdateServiceFactory();

    public UpdateServiceFactory() {
        super(2);
    }

    @Override
    public ChatRepoImpl invoke(Scope $this$single, cn.a_2 it) {
        Intrinsics.f($this$single, "$this$single");
        Intrinsics.f(it, "it");
        // Constructor argument order is positional; reordering these four lookups breaks the
        // ChatRepoImpl signature.
        return new ChatRepoImpl((UserProfileRepository) $this$single.a(Reflection.a(UserProfileRepository.class), null, null),
                (PoliciesRepository) $this$single.a(Reflection.a(PoliciesRepository.class), null, null),
                (StatusHolder) $this$single.a(Reflection.a(StatusHolder.class), null, null),
                (pl.e0_2) $this$single.a(Reflection.a(pl.e0_2.class), null, null));
    }
}
