package com.calnoto.consumer.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's FileProvider (manifest authority "<package>.provider" with
 * res/xml/provider_paths.xml): a downloaded PDF (as PdfViewerFragment hands it to a viewer) gets a
 * content URI another app can open (name, size, type); a file outside the shared folders gets none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConsumerFileProviderTest {

    @Test
    public void aDownloadedPdfIsSharedAndOtherFilesAreNot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String authority = context.getApplicationInfo().packageName + ".provider";
        File pdf = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "id-card.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 card".getBytes(StandardCharsets.UTF_8));

        Uri uri = FileProvider.getUriForFile(context, authority, pdf);
        assertEquals("content://" + authority + "/downloads/id-card.pdf", uri.toString());
        assertEquals("application/pdf", context.getContentResolver().getType(uri));
        // What the viewer app asks first: the file's name and size.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("id-card.pdf", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(13, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }

        File secret = new File(context.getFilesDir(), "session.txt");
        assertThrows(IllegalArgumentException.class, () -> FileProvider.getUriForFile(context, authority, secret));
    }
}
