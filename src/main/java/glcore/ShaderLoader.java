package glcore;

import android.content.res.Resources;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import glutil.BitmapTextures;

/**
 * Builds a GL program from two shader files in the assets; 0 when one cannot be read or built.
 */
public class ShaderLoader {
    public static int loadProgram(Resources resources, String vertexAsset, String fragmentAsset) {
        try {
            return BitmapTextures.createProgram(read(resources, vertexAsset), read(resources, fragmentAsset));
        } catch (IOException e) {
            Log.e("ShaderLoader", "loadProgram: " + e);
            return 0;
        }
    }

    private static String read(Resources resources, String asset) throws IOException {
        try (InputStream in = resources.getAssets().open(asset)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
