package path;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names each new recording: a file named by its start time, in the app's folder under DCIM that
 * the album lists (see storage.PathMapper).
 */
public class PathMapper {

    public static String mapPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                storage.PathMapper.getAlbumFolderName());
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, "VID_" + name + ".mp4").getAbsolutePath();
    }
}
