/*
 * Picasso request handler for images packaged in the app's assets: canHandleRequest accepts file
 * URIs whose first path segment is android_asset, and load opens that asset as an Okio source
 * reported as loaded from disk.
 */
package app.image.loading;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class AndroidAssetHandler extends RequestHandler {
    public AssetManager assetManager;
    public final Object assetLock;
    public final Context context;

    public AndroidAssetHandler(Context context){
        super();

        this.context = context;
        assetLock = new Object();
    }

    @Override
    public boolean canHandleRequest(final Request data){
        final Uri uri = data.uri;
        // The isEmpty check keeps get(0) from failing on a file URI with no path.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public RequestHandler.Result load(final Request request, final int networkPolicy) throws IOException {
        if(assetManager == null) {
            synchronized(assetLock) {
                if(assetManager == null) assetManager = context.getAssets();
            }
        }
        // 22 is the length of the "file:///android_asset/" prefix
        final Source source = Okio.source(assetManager.open(request.uri.toString().substring(22)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
