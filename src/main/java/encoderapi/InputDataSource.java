package encoderapi;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

/** A media file to transcode: a path, an asset or a content uri (the first one set is used). */
public class InputDataSource {
    public final String filePath;
    public final AssetFileDescriptor assetFileDescriptor;
    public final Uri uri;

    public InputDataSource(String filePath, AssetFileDescriptor assetFileDescriptor, Uri uri) {
        this.filePath = filePath;
        this.assetFileDescriptor = assetFileDescriptor;
        this.uri = uri;
    }

    public String getFilePath() {
        return filePath;
    }

    public AssetFileDescriptor getAssetFileDescriptor() {
        return assetFileDescriptor;
    }

    public Uri getUri() {
        return uri;
    }
}
