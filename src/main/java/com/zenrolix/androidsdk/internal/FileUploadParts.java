/*
 * Turns a local file or a content Uri into an OkHttp multipart form part for upload. The MIME type
 * comes from the content resolver or, failing that, from the path's file extension. For a Uri, the
 * display name is read through a resolver query and URL-encoded. Missing types and missing names
 * raise the two nested IOException subclasses, so callers can tell the two failures apart.
 */
package com.zenrolix.androidsdk.internal;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadParts {

    public static MultipartBody.Part createFilePart(File file, String partName) throws UnknownMimeTypeException {
        var mimeType = resolveMimeTypeFromUrl(file.getPath());
        if (mimeType == null)
            throw new UnknownMimeTypeException();

        // The body streams the file itself, and the file's own name is sent without URL-encoding,
        // unlike the Uri case.
        RequestBody requestBody = RequestBody.create(mimeType, file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    public static MultipartBody.Part createUriPart(ContentResolver resolver, Uri content, String partName) throws UnknownMimeTypeException, MissingNameException, UnsupportedEncodingException {
        var mimeType = resolveMimeType(resolver, content);
        if (mimeType == null)
            throw new UnknownMimeTypeException();

        // encodeFileName throws MissingNameException when the query finds no name, and the check
        // below catches a name that encodes to an empty string.
        String name = encodeFileName(getDisplayName(resolver, content));
        if (name.isEmpty())
            throw new MissingNameException();

        return MultipartBody.Part.createFormData(partName, name, new UriRequestBody(mimeType, resolver, content));
    }

    private static MediaType resolveMimeType(ContentResolver resolver, Uri content) {
        String mimeType = getMimeType(resolver, content);
        if (mimeType == null || mimeType.isEmpty())
            return null;
        return MediaType.parse(mimeType);
    }

    private static String getMimeType(ContentResolver resolver, Uri content) {
        // getType asks the content provider first; a null answer falls back to the extension of
        // the Uri path, so ".../report.pdf" gives "application/pdf".
        String type = resolver.getType(content);
        if (type == null) {
            String path = content.getPath();
            type = getMimeTypeFromUrl(path);
        }
        return type;
    }

    private static MediaType resolveMimeTypeFromUrl(String url) {
        String mimeType = getMimeTypeFromUrl(url);
        if (mimeType == null || url.isEmpty())
            return null;
        return MediaType.parse(mimeType);
    }

    private static String getMimeTypeFromUrl(String url) {
        // The extension is taken without its dot, so "photo.jpg" gives "jpg" and then
        // "image/jpeg"; an unknown or absent extension yields null.
        var extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    @Nullable
    private static String queryColumn(ContentResolver resolver, Uri content, String column) {
        Cursor cursor = null;
        try {
            // Queries all columns with no selection. A null cursor or an empty result yields null
            // rather than an exception, and finally closes any cursor that was opened.
            cursor = resolver.query(content, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst())
                return null;

            int nameIndex = cursor.getColumnIndex(column);
            cursor.moveToFirst();
            return cursor.getString(nameIndex);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public static String getDisplayName(ContentResolver resolver, Uri content) {
        return queryColumn(resolver, content,  MediaStore.MediaColumns.DISPLAY_NAME);
    }

    public static String encodeFileName(String name) throws MissingNameException, UnsupportedEncodingException {
        if (name == null)
            throw new MissingNameException();

        // URLEncoder turns a space into "+" and a literal plus into "%2B", so the replace changes
        // only spaces: "my file+1.pdf" becomes "my%20file%2B1.pdf".
        return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
    }

    public static class UnknownMimeTypeException extends IOException{}
    public static class MissingNameException extends IOException{}
}
