package webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.logging.LOG;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

// WebChromeClient that handles file uploads and camera permission for WebView
public final class FileChooserClient extends WebChromeClient {
    public final WebViewFragment webviewFragment;
    public final WebViewViewModel viewModel;

    public ValueCallback<Uri[]> filePathCallback;
    public PermissionRequest pendingPermissionRequest;
    public Uri captureUri;
    public Uri lastCaptureUri;

    public FileChooserClient(WebViewFragment webView,WebViewViewModel viewModel) {
        webviewFragment=webView;
        this.viewModel = viewModel;
    }

    // Returns the current Activity hosting the WebView
    public final FragmentActivity getHostActivity() {
        FragmentActivity activity = webviewFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "webviewFragment.requireActivity()");
        return activity;
    }

    // Called when the page requests camera permission
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // A result of 0 means granted. Otherwise the request is kept so it can be answered once
        // the user responds to the permission prompt with code 101.
        if (getHostActivity().checkSelfPermission("android.permission.CAMERA") != 0) {
            // Permission not yet granted – request it from the user
            pendingPermissionRequest = request;
            // The request goes through the fragment, so the result arrives in the fragment's
            // permission callback.
            webviewFragment.requestPermissions(
                    new java.lang.String[]{android.Manifest.permission.CAMERA},
                    101
            );
        } else if (request != null) {
            // Permission already granted – let the web content use the camera
            request.grant(new java.lang.String[]{android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE});
        }
    }

    // Called when the page wants to open a file picker or camera
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Cancel any previous pending callback
        if (this.filePathCallback != null) {
            // WebView allows one pending chooser. An earlier callback that is left unanswered
            // blocks later file inputs, so it is completed with null, which means cancelled.
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;

        Intent captureIntent = null;
        // Create a capture intent for taking a new photo
        Intent captureIntentCandidate = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera option is offered only when some app can handle image capture.
        if (captureIntentCandidate.resolveActivity(getHostActivity().getPackageManager()) != null) {
            File photoFile;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                LOG.INSTANCE.getWebView().e(ex, "Error creating image file");
                // If the file cannot be created, the chooser still opens, but without the camera
                // option.
                photoFile = null;
            }
            if (photoFile != null) {

                // The authority must match the FileProvider declared as the package name plus
                // ".provider", or getUriForFile throws.
                captureUri = FileProvider.getUriForFile(
                        getHostActivity(),
                        getHostActivity().getApplicationInfo().packageName
                                + ".provider",
                        photoFile
                );
                captureIntentCandidate.putExtra("output", captureUri);

                // The URI is kept so that the chooser result can be tied to the photo written to
                // it.
                lastCaptureUri = captureUri;
                captureIntent = captureIntentCandidate;
            }
        }

        // Create a picker intent to select existing files
        Intent pickerIntent = new Intent("android.intent.action.GET_CONTENT");
        pickerIntent.addCategory("android.intent.category.OPENABLE");
        pickerIntent.setType("*/*");

        // If we created a camera intent, include it as an initial intent option
        Intent[] initialIntents = captureIntent != null ? new Intent[]{captureIntent} : new Intent[0];

        // Wrap the picker + initial intents in a chooser so the user can select camera or picker
        Intent chooserIntent = (new Intent("android.intent.action.CHOOSER"))
                .putExtra("android.intent.extra.INTENT", pickerIntent)
                .putExtra("android.intent.extra.TITLE", getHostActivity().getString(R.string.webview_file_chooser_title))
                .putExtra("android.intent.extra.INITIAL_INTENTS", initialIntents);
        try {
            // Request code 100 identifies this chooser's result in the fragment.
            webviewFragment.startActivityForResult(chooserIntent, 100);
            return true;
        } catch (ActivityNotFoundException e) {
            // When no activity can show the chooser, the user sees an error and false is returned.
            // filePathCallback is still stored in that case.
            this.viewModel.commands.setValue(new WebViewError(R.string.webview_file_chooser_error_title, R.string.webview_message_please_try_again));
            LOG.INSTANCE.getWebView().e(e, "Error opening File Chooser");
            return false;
        }
    }

    // Creates a temporary image file to store the captured photo
    public final File createImageFile() throws IOException {
        // Locale.US keeps the digits ASCII whatever the device locale, for example
        // IMG_20240101_093000_ followed by a random suffix and .jpg.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String timeStamp = fmt.format(new Date());
        String fileName = "IMG_" + timeStamp + "_";
        // This is the app-specific external pictures directory. It can be null when storage is
        // unavailable, and createTempFile then falls back to the default temp directory.
        File storageDir = getHostActivity().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(fileName, ".jpg", storageDir);
        Intrinsics.checkNotNullExpressionValue(imageFile, "createTempFile(imageFileName, \".jpg\", storageDir)");

        return imageFile;
    }
}
