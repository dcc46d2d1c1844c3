package deeplink2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.deeplink2.DeepLinkAction;
import app.deeplink2.PolicyListDeepLinkStarter;

import com.calnoto.consumer.data.deeplink.DeepLink;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.Test;

/** AppsFlyer deep_link_value -> DeepLink, and the policy-list starter's first action per auth state. */
public class DeepLinkParserImplTest {

    @Test
    public void mapsEachAppsFlyerValueToItsDeepLink() {
        DeepLinkParserImpl parser = new DeepLinkParserImpl();
        assertEquals(DeepLink.IdCardDetail.INSTANCE, parser.parseDeepLink("id_card_detail"));
        assertEquals(DeepLink.PolicyList.INSTANCE, parser.parseDeepLink("policy_tab"));
        assertEquals(DeepLink.FileClaim.INSTANCE, parser.parseDeepLink("file_a_claim"));
        assertEquals(DeepLink.ManageClaim.INSTANCE, parser.parseDeepLink("manage_my_claim"));
        assertEquals(DeepLink.BillingOverview.INSTANCE, parser.parseDeepLink("billing_overview"));
        assertNull(parser.parseDeepLink("Policy_Tab"));
        assertNull(parser.parseFallbackLink("https://insurer.example/anything"));
    }

    @Test
    public void policyListStarterFollowsTheAuthState() {
        assertTrue(startPolicyList(AuthState.None) instanceof DeepLinkAction.None);
        assertTrue(startPolicyList(AuthState.Unauthenticated) instanceof DeepLinkAction.Authenticate);
        DeepLinkAction action = startPolicyList(AuthState.Authenticated);
        assertTrue(action instanceof DeepLinkAction.PolicyList);
        assertEquals(DeepLink.PolicyList.INSTANCE, action.getDeepLink());
    }

    private static DeepLinkAction startPolicyList(AuthState state) {
        MutableStateFlow<AuthState> flow = StateFlowKt.MutableStateFlow(state);
        DeepLinkNavigator navigator = new DeepLinkNavigator() {
            @Override public StateFlow<AuthState> authState() { return flow; }
            @Override public void onLinkResolved() { }
            @Override public void processPendingLink() { }
            @Override public void clearPendingLink() { }
        };
        return (DeepLinkAction) new PolicyListDeepLinkStarter(navigator).start(DeepLink.PolicyList.INSTANCE, null);
    }
}
