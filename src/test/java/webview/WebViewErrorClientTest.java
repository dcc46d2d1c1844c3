package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import analytics.AnalyticsRepository;
import app.chat.ChatRepository;
import app.command.Command;
import app.login.LoginRepo;
import app.remoteconfig.LandingDataSource;
import app.url.UrlHelper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import web.urlpolicy.UrlAction;
import web.urlpolicy.UrlPolicy;

/** The web view modal: what the page client does with a URL once the URL policy has classified it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewErrorClientTest {
    private final List<String> chatPages = new ArrayList<>();

    @Test
    public void aClaimStatusPageInTheAppKeepsItsClaimNumberForChat() {
        WebViewViewModel viewModel = viewModel(UrlAction.ALLOW_URL_IN_APP);
        boolean handledByApp = new WebViewErrorClient(viewModel).shouldOverrideUrlLoading(null, request("https://claims.insurer.example/status/auto/12345/details"));
        assertFalse(handledByApp);
        assertEquals(Collections.singletonList("12345"), chatPages);
    }

    @Test
    public void filesAndOutsideLinksBecomeCommandsAndAreNotLoadedInTheWebView() {
        WebViewViewModel files = viewModel(UrlAction.OPEN_FILE);
        assertTrue(new WebViewErrorClient(files).shouldOverrideUrlLoading(null, request("https://www.insurer.example/doc.pdf")));
        Command fileCommand = files.commands.getValue();
        assertTrue(fileCommand instanceof HandleFileEvent);
        assertEquals("https://www.insurer.example/doc.pdf", ((HandleFileEvent) fileCommand).url);

        WebViewViewModel outside = viewModel(UrlAction.GO_TO_EXTERNAL_URL_IN_BROWSER);
        assertTrue(new WebViewErrorClient(outside).shouldOverrideUrlLoading(null, request("https://elsewhere.example/")));
        assertTrue(outside.commands.getValue() instanceof ExternalUrlEvent);
    }

    @Test
    public void aKnownThirdPartyScriptFailureIsIgnorable() {
        WebViewViewModel viewModel = viewModel(UrlAction.ALLOW_URL_IN_APP);
        assertTrue(viewModel.isBlockedResource("https://heapanalytics.com/h?a=1", "net::ERR_NAME_NOT_RESOLVED"));
        assertFalse(viewModel.isBlockedResource("https://www.insurer.example/", "net::ERR_NAME_NOT_RESOLVED"));
    }

    private WebViewViewModel viewModel(UrlAction action) {
        UrlPolicy policy = fake(UrlPolicy.class, (name, args) -> name.equals("classify") ? action : null);
        UrlHelper urls = fake(UrlHelper.class, (name, args) -> null);
        ChatRepository chat = fake(ChatRepository.class, (name, args) -> {
            if (name.equals("setCurrentPage")) chatPages.add((String) args[0]);
            return null;
        });
        return new WebViewViewModel(fake(LoginRepo.class, (n, a) -> null), fake(AnalyticsRepository.class, (n, a) -> null),
                fake(LandingDataSource.class, (n, a) -> null), policy, urls, chat);
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    interface Answer { Object answer(String method, Object[] args); }

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> answer.answer(method.getName(), args));
    }
}
