package web.urlpolicy;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.di.DefaultDomainListFactory;
import app.di.DefaultUrlHelperFactory;
import app.di.KoinModules;
import app.di.WebViewUrlPolicyFactory;
import app.url.UrlHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

/** How the web view decides what to do with a URL, with the policy assembled as the app's Koin factories do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebViewUrlPolicyTest {
    private UrlPolicy policy;

    @Before
    public void setUp() {
        Module module = new Module(false);
        bind(module, DomainListContainer.class, DefaultDomainListFactory.INSTANCE);
        bind(module, UrlHelper.class, DefaultUrlHelperFactory.INSTANCE);
        bind(module, WebViewUrlPolicy.class, WebViewUrlPolicyFactory.INSTANCE);
        KoinApplication koin = KoinApplication.Companion.init().modules(module);
        policy = koin.getKoin().get(Reflection.getOrCreateKotlinClass(WebViewUrlPolicy.class), null, null);
    }

    private static void bind(Module module, Class<?> type, Function2<?, ?, ?> factory) {
        Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
        @SuppressWarnings({"unchecked", "rawtypes"})
        BeanDefinition<?> definition = new BeanDefinition(root, Reflection.getOrCreateKotlinClass(type), null,
                (Function2) factory, Kind.Singleton, Collections.emptyList());
        KoinModules.addDefinition(module, definition);
    }

    @Test
    public void pageOnTheAppsDomainStaysInTheWebView() {
        assertEquals(UrlAction.ALLOW_URL_IN_APP, policy.classify("https://www.insurer.example/policies/overview"));
    }

    @Test
    public void nonHttpsSchemesAreDecidedByTheSchemeAlone() {
        // http leaves for the browser even on the app's own host and even for a logout path.
        assertEquals(UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER, policy.classify("http://insurer.example/login/"));
        assertEquals(UrlAction.OPEN_ENCODED_PDF, policy.classify("x-embed-pdf:JVBERi0xLjQK"));
        assertEquals(UrlAction.ALLOW_INTENT, policy.classify("tel:18005551234"));
        assertEquals(UrlAction.ALLOW_INTENT, policy.classify("mailto:help@insurer.example"));
    }

    @Test
    public void blockedDomainIsBlockedEvenWhenListedAsKnown() {
        policy.addDomains(Collections.singletonList("demdex.net"));
        assertEquals(UrlAction.BLOCK_URL, policy.classify("https://PersonalMarkets.Demdex.net/event?d=1"));
    }

    @Test
    public void hostsOutsideTheKnownDomainsGoToTheBrowser() {
        assertEquals(UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER, policy.classify("https://other.example/account/home"));
        // A host that merely ends with the domain text is not a subdomain.
        assertEquals(UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER, policy.classify("https://badinsurer.example/login/"));
        // The known domain in the user-info part does not make the host known.
        assertEquals(UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER, policy.classify("https://insurer.example@evil.example/account/home"));
        // Host matching ignores case.
        assertEquals(UrlAction.GO_TO_APP_HOME, policy.classify("https://My.INSURER.Example/account/home"));
    }

    @Test
    public void rulesOnAKnownHostApplyInOrder() {
        assertEquals(UrlAction.GO_TO_APP_HOME, policy.classify("https://insurer.example/account/home?next=/login/"));
        assertEquals(UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER, policy.classify("https://insurer.example/login/?app-target=browser"));
        assertEquals(UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER, policy.classify("https://sms.insurer.example/login/"));
        assertEquals(UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER, policy.classify("https://insurer.example/Get-A-Quote/auto.pdf"));
        assertEquals(UrlAction.LOG_OUT, policy.classify("https://insurer.example/LOGIN/"));
        assertEquals(UrlAction.LOG_OUT, policy.classify("https://insurer.example/logged-out?reason=timeout"));
        assertEquals(UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER, policy.classify("https://insurer.example/should-i-file/claim.pdf"));
    }

    @Test
    public void filesOnAKnownHostAreDownloaded() {
        assertEquals(UrlAction.OPEN_FILE, policy.classify("https://insurer.example/document/download/claim/42"));
        assertEquals(UrlAction.OPEN_FILE, policy.classify("https://insurer.example/docs/card.pdf"));
        assertEquals(UrlAction.OPEN_FILE, policy.classify("https://insurer.example/view?docID=7"));
    }

    @Test
    public void addedDomainsAreKnownToThisPolicyOnlyAndNotToTheContainer() {
        DomainListContainer container = new DefaultDomainList();
        UrlHelper helper = new app.url.DefaultUrlHelper();
        WebViewUrlPolicy grown = new WebViewUrlPolicy(container, helper);
        List<String> extra = Collections.singletonList("partner.example");
        grown.addDomains(extra);

        assertEquals(UrlAction.ALLOW_URL_IN_APP, grown.classify("https://app.partner.example/start"));
        assertEquals(1, container.getDomains().size());
        assertEquals(UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER,
                new WebViewUrlPolicy(container, helper).classify("https://app.partner.example/start"));
    }
}
