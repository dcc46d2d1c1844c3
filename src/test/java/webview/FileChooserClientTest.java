package webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.WebView;
import app.command.NavigateTargetedAppUrl;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.data.remoteconfig.URLTarget;
import com.calnoto.consumer.presentation.StartedApp;
import com.calnoto.consumer.presentation.settings.UserSteps;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.calnoto.consumer.presentation.settings.UserSteps.webView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A file input on a page of the modal web view: the app's chrome client opens a chooser of the
 * file picker and, on a device with a camera app, a photo capture into a file the app's
 * FileProvider shares; the photo goes back to the page, a cancel gives it none.
 */
@RunWith(RobolectricTestRunner.class)
public class FileChooserClientTest {
    private StartedApp app;
    private final List<Uri[]> toPage = new ArrayList<>();

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** The page's file input asks the web view's chrome client; returns the chooser the app starts. */
    private ShadowActivity.IntentForResult fileInput(WebView web) {
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, toPage::add, null));
        return shadowOf(app.activity).getNextStartedActivityForResult();
    }

    @Test
    public void fileInputOffersPickerAndCameraAndReturnsThePhoto() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        shadowOf(app.activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        UserSteps.send(app, new NavigateTargetedAppUrl(new TargetedUrls("https://insurer.example/claims/upload", URLTarget.UNAUTHENTICATED)));
        assertTrue(app.idleUntil(() -> app.destination() == R.id.webViewContainerFragment && webView(app.activity.getWindow().getDecorView()) != null));
        app.idle(500);
        WebView web = webView(app.activity.getWindow().getDecorView());

        ShadowActivity.IntentForResult chooser = fileInput(web);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("*/*", picker.getType());
        Parcelable[] initial = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, initial.length);
        Uri photo = ((Intent) initial[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.activity.getPackageName() + ".provider", photo.getAuthority());

        // The user takes a photo: the camera writes to the given file and returns no data.
        shadowOf(app.activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        app.idle(100);
        assertArrayEquals(new Uri[]{photo}, toPage.get(0));

        // Next time the user cancels the chooser. (A picked document goes back through
        // FileChooserParams.parseResult, which needs the system WebView Robolectric lacks.)
        chooser = fileInput(web);
        shadowOf(app.activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        app.idle(100);
        assertNull(toPage.get(1));
    }
}
