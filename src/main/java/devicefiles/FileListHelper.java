/*
 * Fetches the device's file list a page at a time, filters each page by the requested category,
 * and reports through FileListCallback; it also fetches a single file's detail. fetchFiles
 * enqueues a listing call and stores it in the static currentCall, which cancelRequest cancels and
 * each response clears. When a full page yields no matching entries, the response handler calls
 * fetchFiles again at the next offset, so one request can chain over several pages before any file
 * is delivered.
 */
package devicefiles;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.device.net.entities.FileList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import model.FileDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileListHelper {

    public static final String TYPE_ALL = "all";
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_FILE ="file";

    public static final String TYPE_CUBE = "cube";
    public static final String TYPE_3DL = "3dl";
    public static final String TYPE_M3D = "m3d";

    /**
     * Source-only marker on type parameters; it carries no values and the compiler checks nothing
     * with it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileTypeMarker {
    }

    /**
     * The most recently started listing request, shared by all callers; a new fetch overwrites it,
     * so only the latest one can be cancelled.
     */
    @Nullable
    public static Call<FileList> currentCall;

    public static void fetchDefaultFiles(int start, final int count, final FileListCallback callback) {
        fetchFiles(start, count, TYPE_FILE, callback);
    }

    public static void fetchFiles(final int start, int count, final @FileTypeMarker String type, final FileListCallback callback) {
        // Only TYPE_FILE requests send a subType, cube; every other type sends an empty one.
        String subType = type.equals(TYPE_FILE) ? TYPE_CUBE : "";
        currentCall = FileApi.service.listFiles(start, count, type, subType);

        currentCall.enqueue(new Callback<FileList>() {
            @Override
            public void onResponse(@NonNull Call<FileList> call, @NonNull Response<FileList> response) {
                // Clear only if no newer request has replaced this one, so the newer handle stays
                // cancellable.
                if (currentCall == call) {
                    currentCall = null;
                }
                FileList fileList = response.body();
                // A missing body, such as Retrofit gives for an HTTP error status, is reported as
                // an error with an empty message.
                if (fileList == null) {
                    callback.onError("");
                    return;
                }
                if (fileList.errcode != 0) {
                    // A nonzero errcode is reported with the HTTP status message, not with
                    // anything from the body.
                    callback.onError(response.raw().message());
                    return;
                }

                List<FileList.ExFile> fl = fileList.getList();
                if (fl == null || fl.size() == 0) {
                    callback.empty();
                    return;
                }
                // Reports the offset reached before filtering: start 0 with 20 entries returned
                // gives 20.
                callback.onCount(start + fl.size());
                List<FileList.ExFile> filterList = filterList(type, fl);
                if (filterList.size() == 0) {
                    // A full page means more entries may follow: start 0, count 20, and 20 entries
                    // with no match report 20 again and request start 20. A short page with no
                    // match ends in empty().
                    if (fl.size() == count) {
                        callback.onCount(start + count);
                        fetchFiles(start + count, count, type, callback);
                    } else {
                        callback.empty();
                    }
                } else {
                    callback.onFiles(filterList);
                }
            }

            @Override
            public void onFailure(@NonNull Call<FileList> call, Throwable t) {
                if (currentCall == call) {
                    currentCall = null;
                }
                // A cancelled call ends silently, without invoking the callback.
                if (call.isCanceled()) {
                    return;
                }
                callback.onError(t.toString());
            }
        });
    }

    /**
     * 取消当前的请求
     */
    public static void cancelRequest() {
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    /**
     * Photo and video pages pass through unfiltered as the same list; any type string not handled
     * here gives an empty list.
     */
    public static List<FileList.ExFile> filterList(String type, List<FileList.ExFile> list) {
        List<FileList.ExFile> fl = new ArrayList<>();
        switch (type) {
            case TYPE_ALL:
                fl = filterMediaFiles(list);
                break;
            case TYPE_FILE:
                fl = filterCubeFiles(list);
                break;
            case TYPE_VIDEO:
            case TYPE_PHOTO:
                fl = list;
                break;
        }
        return fl;
    }

    public static List<FileList.ExFile> filterMediaFiles(List<FileList.ExFile> list) {
        List<FileList.ExFile> files = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return files;
        }
        for (FileList.ExFile f : list) {
            if (f.getType().equals(TYPE_PHOTO) || f.getType().equals(TYPE_VIDEO)) {
                files.add(f);
            }
        }
        return files;
    }

    public static List<FileList.ExFile> filterCubeFiles(List<FileList.ExFile> list) {
        List<FileList.ExFile> files = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return files;
        }
        for (FileList.ExFile f : list) {
            String extension = getExtension(f.getName());
            if (TYPE_CUBE.equals(extension) || TYPE_3DL.equals(extension) || TYPE_M3D.equals(extension)) {
                files.add(f);
            }
        }
        return files;
    }

    public static String getExtension(String filePath) {
        if (filePath != null) {
            int pos = filePath.lastIndexOf(".");
            // pos > 0 means a dot that is not the first character: "Grade.CUBE" gives "cube" and
            // "a.b.3dl" gives "3dl", while ".cube" or a name without a dot gives null.
            if (pos > 0) {
                return filePath.substring(pos + 1).toLowerCase();
            }
        }
        return null;
    }

    /**
     * During one fetch onCount can fire zero or more times, and at most one of onFiles, onError or
     * empty ends it; a cancelled call ends with none.
     */
    public interface FileListCallback {

        void onCount(int count);

        void onFiles(List<FileList.ExFile> list);

        void onError(String msg);

        void empty();
    }

    public static void fetchFileDetail(@NonNull String filename, @Nullable final FileDetailCallback callback) {
        FileApi.service.getFileDetail(filename).enqueue(new Callback<FileDetail>() {
            @Override
            public void onResponse(Call<FileDetail> call, Response<FileDetail> response) {
                // The detail is delivered only when response.isSuccessful() is true and errcode is 0; every
                // other response ends in onFailure(null).
                if (response.isSuccessful()) {
                    FileDetail fileDetail = response.body();
                    if (fileDetail.errcode == 0) {
                        if (callback != null) {
                            callback.onDetail(fileDetail);
                        }
                        return;
                    }
                }

                if (callback != null) {
                    callback.onFailure(null);
                }
            }

            @Override
            public void onFailure(Call<FileDetail> call, Throwable error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    public interface FileDetailCallback {

        void onDetail(@NonNull FileDetail fileDetail);

        /**
         * error is null when a response arrived but could not be used; it holds the exception when
         * the request itself failed.
         */
        void onFailure(@Nullable Throwable error);
    }

}
