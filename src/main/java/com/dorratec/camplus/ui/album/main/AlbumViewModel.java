/*
 * Backs an album screen of videos. Loaded media beans become MediaItem objects that collect in
 * pendingItems and reach observers through the albumList LiveData. The selected position and the
 * current item live in two more LiveData fields, and deletions keep those two in step with the
 * list they shrink. Favorites are written through likeStore and mirrored on the items. Detailed
 * codec, color and audio metadata plus a reverse-geocoded place are read for the current item on a
 * background executor and posted back on the main thread. loadCategory must set the favorites
 * filter and clear the pending list before loading starts, because the load callback reads both.
 */
package com.dorratec.camplus.ui.album.main;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.album.model.MediaItem;

import com.dorratec.camplus.R;
import com.dorratec.common.util.AppContext;
import com.dorratec.common.util.TimeUtils;
import com.dorratec.common.util.FileUtil;
import com.dorratec.mediaprovider.data.MediaBean;
import com.dorratec.mediaprovider.data.VideoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import app.album2.MediaIntentHost;
import app.album2.MediaLoadListener;
import app.album2.MediaStoreOperator;
import app.album2.MediaStoreDeleter;
import app.album2.MediaRepositoryImpl;
import app.album2.AlbumLikeManager;
import app.album2.MediaChangeListener;

import org.mediainfo.android.MediaInfo;

import app.util.math.LongParser;
import app.util.math.IntParser;
import app.util.math.DoubleParser;

import app.util.ui.LiveDataUtils;

import logging.Logger2;

import storage.PathMapper;

public class AlbumViewModel extends AndroidViewModel {
    public static final String PROGRESSIVE_SCAN = "Progressive";

    public enum AlbumCategory {
        AlbumCategory_ALL,
        AlbumCategory_VIDEO,
        AlbumCategory_FAVORITE,
        ;
    }

    /**
     * Persists favorite flags per album id and path. toggleLike and setLikeForAll write to it
     * before changing the item in memory.
     */
    public final MediaChangeListener likeStore;
    /**
     * Runs the media query. loadMedia configures it, mediaListener receives its results, and
     * stopLoading cancels it.
     */
    public final MediaLoadListener mediaRepository;
    /**
     * Performs the deletes. A return value of 1 from deleteUriWithCallback is the only result
     * treated as success.
     */
    public final MediaStoreOperator fileHelper;

    public final MutableLiveData<MediaItem> currentItem = new MutableLiveData<>();
    public final MutableLiveData<List<MediaItem>> albumList = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();

    /**
     * Starts at -1, and only setPlayIndex and getPlayIndex touch it here.
     */
    public int playIndex = -1;

    /**
     * After deleteItems this holds the entries whose delete did not return 1. It is the caller's
     * own list, with the successful entries removed.
     */
    public List<MediaItem> pendingDeleteList;

    /**
     * Collects converted items while a load runs, is copied each time it is published, and is
     * cleared before each new load.
     */
    public final List<MediaItem> pendingItems = new ArrayList<>();

    /**
     * Read by mediaListener to drop beans whose tag is not "album_like".
     */
    public boolean favoritesOnly;
    /**
     * Forces the next setSelectedPosition call to publish even when the position has not changed.
     * The flag then resets.
     */
    public boolean needsReselect;
    /**
     * True only if every delete attempted in the last deleteItems call returned 1. An empty input
     * list leaves it true.
     */
    public boolean allDeleted;

    public AlbumViewModel(@NonNull Application application) {
        super(application);
        mediaRepository = new MediaRepositoryImpl(application);
        fileHelper = MediaStoreDeleter.create(application);
        likeStore = new AlbumLikeManager(application);
    }

    public void setCurrentItem(MediaItem item) {
        if (item == null) return;
        currentItem.setValue(item);
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public void stopLoading() {
        mediaRepository.cancel();
    }

    public void setSelectedPosition(int selectedPosition) {
        // A null current value counts as -1. For example, with 3 selected a call with 3 is ignored
        // unless needsReselect is set, while a call with 4 publishes and clears the flag.
        if (selectedPosition != IntParser.unboxOrDefault(this.selectedPosition.getValue(), -1) || needsReselect) {
            this.selectedPosition.setValue(selectedPosition);
            needsReselect = false;
        }
    }

    public boolean deleteItem(int position, MediaIntentHost.IntentSenderCallback callback) {
        boolean deleteSuccess = false;
        List<MediaItem> curItems = albumList.getValue();
        if (curItems != null && curItems.size() > position) {
            MediaItem item = curItems.get(position);
            // The caller's callback is handed to the deleter, so any follow-up it triggers goes
            // through that callback. The list is edited only when the call returns 1.
            deleteSuccess = fileHelper.deleteUriWithCallback(item.getUri(), callback) == 1;
            if (deleteSuccess) {
                // Picks the new current item before removing, so the indexes still refer to the
                // old list. Deleting the only item clears both values, and deleting the last item
                // moves selection one back.
                if (curItems.size() == 1) {
                    selectedPosition.setValue(-1);
                    currentItem.setValue(null);
                } else if (position == curItems.size() - 1) {
                    selectedPosition.setValue(position - 1);
                    currentItem.setValue(curItems.get(position - 1));
                } else {
                    // The selected index is left as is. After the removal below, it points at this
                    // next item, which has shifted down into the deleted slot.
                    currentItem.setValue(curItems.get(position + 1));
                }
                curItems.remove(position);
                // Publishes a fresh copy so observers see a new list instance. curItems itself has
                // already been edited in place.
                albumList.setValue(new ArrayList<>(curItems));
            }
        }
        return deleteSuccess;
    }

    public boolean deleteItems(List<MediaItem> deleteDataList, MediaIntentHost.IntentSenderCallback callback) {
        boolean hasDeletedItem = false;
        List<MediaItem> curItems = albumList.getValue();
        if (curItems == null || curItems.isEmpty()) return false;
        allDeleted = true;
        Iterator<MediaItem> iterator = deleteDataList.iterator();
        while (iterator.hasNext()) {
            MediaItem item = iterator.next();
            boolean success = fileHelper.deleteUriWithCallback(item.getUri(), callback) == 1;
            // Once any delete succeeds this stays true. The method's return value means "at least
            // one item removed", not "all removed".
            if (success || hasDeletedItem) {
                hasDeletedItem = true;
            }
            allDeleted = allDeleted && success;
            if (success) {
                // The entry is removed from both lists by equality of MediaItem. Failed entries
                // stay in deleteDataList, which becomes pendingDeleteList.
                curItems.remove(item);
                iterator.remove();
            }
        }
        pendingDeleteList = deleteDataList;
        if (hasDeletedItem) {
            if (curItems.isEmpty()) {
                selectedPosition.setValue(null);
                currentItem.setValue(null);
            } else {
                // After a bulk delete, selection always resets to the first remaining item rather
                // than trying to track the old position.
                selectedPosition.setValue(0);
                currentItem.setValue(curItems.get(0));
            }
            albumList.setValue(new ArrayList<>(curItems));
        }
        return hasDeletedItem;
    }

    public void toggleLike(MediaItem item) {
        // The new state is written to likeStore first and then to the item. No LiveData value is
        // posted, so observers see the change only through the shared item object.
        boolean like = !item.isFavorite();
        likeStore.onPathChanged(item.getAlbumId(), item.getPath(), like);
        item.setFavorite(like);
    }

    public void setLikeForAll(List<MediaItem> items, boolean favorite) {
        if (items == null || items.isEmpty()) return;
        items.forEach(it -> updateLikeState(favorite, it));
    }

    private void updateLikeState(boolean favorite, MediaItem it) {
        likeStore.onPathChanged(it.getAlbumId(), it.getPath(), favorite);
        it.setFavorite(favorite);
    }

    public void loadMediaInfo() {
        if (currentItem.getValue() == null) return;
        // The metadata read does file I/O and geocoding, so it runs on the shared executor.
        // Nothing is queued when there is no current item.
        AppContext.getInstance().getExecutor().execute(this::readMediaInfo);
    }

    public void readMediaInfo() {
        // Reads the current value from the executor thread. If the current item changes meanwhile,
        // the fields are filled on whichever item was read here.
        MediaItem item = currentItem.getValue();
        MediaInfo mediaInfo = new MediaInfo();
        if (item != null) {
            String path = FileUtil.getPathFromUri(getApplication(), item.getUri());
            if (!TextUtils.isEmpty(path)) {
                // Each query uses stream index 0, meaning the first general, video or audio stream
                // of the file. Missing fields come back empty and are later shown as "-" through
                // orDash.
                String fileSize = mediaInfo.get(path, MediaInfo.StreamKind.GENERAL, 0, "FileSize");
                String format = mediaInfo.get(path, MediaInfo.StreamKind.GENERAL, 0, "Format");

                String formatInfo = mediaInfo.get(path, MediaInfo.StreamKind.VIDEO, 0, "Format/Info");
                String colorSpace = mediaInfo.get(path, MediaInfo.StreamKind.VIDEO, 0, "ColorSpace");
                String chromaSubsampling = mediaInfo.get(path, MediaInfo.StreamKind.VIDEO, 0, "ChromaSubsampling");
                String bitDepth = mediaInfo.get(path, MediaInfo.StreamKind.VIDEO, 0, "BitDepth");
                String scanType = mediaInfo.get(path, MediaInfo.StreamKind.VIDEO, 0, "ScanType");

                String colourPrimaries = mediaInfo.get(path, MediaInfo.StreamKind.VIDEO, 0, "colour_primaries");
                String transferCharacteristics = mediaInfo.get(path, MediaInfo.StreamKind.VIDEO, 0, "transfer_characteristics");
                String matrixCoefficients = mediaInfo.get(path, MediaInfo.StreamKind.VIDEO, 0, "matrix_coefficients");
                String bitRate = mediaInfo.get(path, MediaInfo.StreamKind.VIDEO, 0, "BitRate");
                String frameRateMode = mediaInfo.get(path, MediaInfo.StreamKind.VIDEO, 0, "FrameRate_Mode");
                String frameRate = mediaInfo.get(path, MediaInfo.StreamKind.VIDEO, 0, "FrameRate");

                String channels = mediaInfo.get(path, MediaInfo.StreamKind.AUDIO, 0, "Channel(s)");
                mediaInfo.get(path, MediaInfo.StreamKind.AUDIO, 0, "SamplingRate");
                String channelPositions = mediaInfo.get(path, MediaInfo.StreamKind.AUDIO, 0, "ChannelPositions");
                String samplingRateString = mediaInfo.get(path, MediaInfo.StreamKind.AUDIO, 0, "SamplingRate/String");
                Logger2.warn("编码标准 = %s \n" +
                                "文件格式 = %s \n" +
                                "色彩空间 = %s \n" +
                                "色度抽样 = %s \n" +
                                "位深 = %s \n" +
                                "扫描类型 = %s \n" +
                                "色彩原色 = %s \n" +
                                "传输特性 = %s \n" +
                                "矩阵系数 = %s \n" +
                                "码率 = %s \n" +
                                "帧率模式 = %s \n" +
                                "帧率 = %s \n" +
                                "声道数 = %s \n" +
                                "声道格式 = %s \n" +
                                "采样率 = %s ",
                        format, formatInfo, colorSpace, chromaSubsampling, bitDepth,
                        scanType, colourPrimaries, transferCharacteristics,
                        matrixCoefficients, bitRate,
                        frameRateMode, frameRate,
                        channels, channelPositions, samplingRateString);
                item.setBitRate(bitRate);
                item.setDynamicFrameRate(frameRate);
                // The parsed FileSize replaces the stored size, with the existing size passed as
                // the default. The chained setters fill the item's video data block.
                item.setSize(LongParser.parseOrDefault(fileSize, item.getSize()))
                        .getAlbumVideoData()
                        .setBitDepth(orDash(bitDepth))
                        .setChromeSampling(orDash(chromaSubsampling))
                        .setColorSpace(orDash(colorSpace))
                        .setFileFormat(orDash(format))
                        .setEncodingFormat(orDash(formatInfo))
                        .setMatrixCoefficient(orDash(matrixCoefficients))
                        .setPrimaryColor(orDash(colourPrimaries))
                        .setTransmissionCharacteristics(orDash(transferCharacteristics))
                ;
                // The exact value "Progressive" maps to album_scan_type_one. Any other non-empty
                // scan type maps to album_scan_type_two, and an empty one becomes "-".
                String scanTypeDesc = !TextUtils.isEmpty(scanType) ? getApplication()
                        .getString(PROGRESSIVE_SCAN.equals(scanType) ? R.string.album_scan_type_one : R.string.album_scan_type_two) : "-";
                item.getAlbumVideoData().setScanType(scanTypeDesc);
                item.getAlbumAudioData().setSoundChannel(orDash(channels)).setChannelFormat(orDash(channelPositions)).setSampleRate(orDash(samplingRateString));
                extractLocation(item);
                // Location is resolved on this same background thread before the item is posted.
                // Observers of currentItem therefore get codec data and place in one update.
                LiveDataUtils.postValueOnMain(currentItem, item);
            }
        }
    }

    public LiveData<List<MediaItem>> getAlbumList() {
        return albumList;
    }

    /**
     * Passed to the repository's startLoading in loadMedia. It lists "video/mp4" in both letter
     * cases.
     */
    public static final String[] VIDEO_MIME_TYPES = new String[]{
            "video/quicktime", "video/mp4", "video/MP4"
    };
    public final MediaLoadListener.LoadCallback mediaListener = new MediaLoadListener.LoadCallback() {
        @Override
        public void onItemLoaded(@NonNull MediaBean item) {
            // Type 2 beans are cast to VideoBean, and ones reporting zero duration are skipped.
            // For example, a video bean with duration 0 never becomes a MediaItem.
            if (item.getType() == 2 && ((VideoBean) item).getDuration() == 0) {
                return;
            }
            if (favoritesOnly && !TextUtils.equals("album_like", item.getTag())) {
                return;
            }
            // Publish the items collected so far before adding this one
            if (pendingItems.size() != 0) {
                // The snapshot is taken before this item is added, so the newest item shows up
                // only with the next loaded item or with onEmpty.
                LiveDataUtils.postValueOnMain(albumList, new ArrayList<>(pendingItems));
            }
            MediaItem model = new MediaItem();
            model.albumId = (int) item.getId();
            model.uri = item.getUri();
            model.path = item.getPath();
            model.createTime = item.getDateAdded();
            model.createTimeDescribe = formatDate(item.getDateAdded());
            model.displayName = item.getDisplayName();
            model.mime = item.getMime();
            model.size = item.getSize();
            model.setFavorite(TextUtils.equals("album_like", item.getTag()));
            if (item.getType() == 2) {
                VideoBean bean = (VideoBean) item;
                // Type 2 beans become type 1 items carrying duration and dimensions. Other beans
                // keep the item's default type and no size fields.
                model.type = 1;
                model.duration = bean.getDuration();
                model.height = bean.getHeight();
                model.width = bean.getWidth();
            }
            pendingItems.add(model);
        }

        @Override
        public void onEmpty() {
            // Publishes everything collected, including an empty list, so observers still get a
            // value when nothing matched.
            LiveDataUtils.postValueOnMain(albumList, new ArrayList<>(pendingItems));
        }

        @Override
        public void onLoadError(@NonNull Exception e) {

        }
    };

    public void loadMedia(int requestCode, String[] path, String tag) {
        // The repository is set up in this order: paths, mime types, callback and sort column
        // (date added, with false as the flag). pendingItems is cleared before the final call
        // passes the request code and tag.
        mediaRepository.removeItems(path);
        mediaRepository.startLoading(VIDEO_MIME_TYPES);
        mediaRepository.setCallback(mediaListener);
        mediaRepository.reportFinished(MediaStore.Files.FileColumns.DATE_ADDED, false);
        pendingItems.clear();
        mediaRepository.reportFailure(requestCode, tag);
    }

    public void loadCategory(AlbumCategory category) {
        // Set before loading because the callback reads it for every bean. The ALL and VIDEO
        // categories both load without the favorites filter.
        favoritesOnly = category == AlbumCategory.AlbumCategory_FAVORITE;
        // Scans DCIM/<album folder name> with request code 2 and the tag "album_like", the same
        // tag the callback uses to mark favorites.
        String[] dir = {Environment.DIRECTORY_DCIM + File.separator + PathMapper.getAlbumFolderName()};
        pendingItems.clear();
        loadMedia(2, dir, "album_like");
    }

    public final void extractLocation(MediaItem model) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String iString;
        try {
            if (model.getUri() != null) {
                // The content URI is preferred, and the raw path is used only when the item has no
                // URI.
                mmr.setDataSource(getApplication(), model.getUri());
            } else {
                mmr.setDataSource(model.getPath());
            }
            iString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
        } catch (RuntimeException e) {
            e.printStackTrace();
            // A failed read leaves latitude, longitude and location untouched. The finally block
            // still releases the retriever.
            return;
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(iString)) return;
        char[] charArray = iString.toCharArray();
        String lat = null, lon = null;
        // Split at the sign that starts the longitude; the last character is dropped
        for (int i = 0; i < charArray.length; i++) {
            char c = charArray[i];
            if ((c == '+' || c == '-') && i > 0) {
                lat = iString.substring(0, i);
                // For example, "+37.5090-122.2860/" splits into lat "+37.5090" and lon
                // "-122.2860". The i > 0 check keeps the leading sign of the latitude from being
                // taken as the split point.
                lon = iString.substring(i, charArray.length - 1);
                break;
            }
        }
        double dLat = DoubleParser.parse(lat);
        double dLon = DoubleParser.parse(lon);
        model.setLatitude(dLat).setLongitude(dLon);
        Logger2.warn("---dLat = %s  dLon = %s", dLat, dLon);
        try {
            Geocoder geocoder = new Geocoder(getApplication());
            // Only the first geocoder match is used. Any exception here, including from getting
            // that match, is printed and leaves the location unset.
            List<Address> addresses = geocoder.getFromLocation(dLat, dLon, 1);
            Address address = addresses.get(0);
            String country = address.getCountryName();
            String sub = address.getLocality();
            country = TextUtils.isEmpty(country) ? "" : country;
            // The place reads "Country-Locality". With no country it becomes "-Locality", and with
            // no locality just the country.
            if (!TextUtils.isEmpty(sub)) country += "-" + sub;
            model.setLocation(country);
            Logger2.warn("---location = %s", country);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<MediaItem> getPendingDeleteList() {
        return pendingDeleteList;
    }

    public LiveData<MediaItem> getCurrentItem() {
        return currentItem;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public LiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    public int getCurrentPosition() {
        // Returns -1 when nothing is selected, since deletions set the selection to null.
        return IntParser.unboxOrDefault(selectedPosition.getValue(), -1);
    }

    public final String orDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    public final String formatDate(long date) {
        // Days are counted as whole 86,400,000 ms buckets since the epoch, shifted to the device's
        // local time zone. For example, in a zone at UTC, now =
        // 200,000,000 (day 2) and date = 100,000,000 (day 1) gives 1, which shows "yesterday". A
        // difference of 0 or less, including dates in the future, shows "today".
        long now = System.currentTimeMillis();
        TimeZone tz = TimeZone.getDefault();
        long betweenDay = (now + tz.getOffset(now)) / (3600 * 24 * 1000) - (date + tz.getOffset(date)) / (3600 * 24 * 1000);
        // A gap of more than one day shows the full date string from TimeUtils. Either way, "
        // HH:mm" is appended next.
        String betweenDayStr = betweenDay > 1 ? TimeUtils.toDateString(date) : betweenDay > 0 ?
                getApplication().getString(R.string.yesterday) : getApplication().getString(R.string.today);
        betweenDayStr += TimeUtils.format(date, " HH:mm");
        return betweenDayStr;
    }

    public boolean isAllDeleted() {
        return allDeleted;
    }

    public void removeItems(List<MediaItem> deleteDataList) {
        List<MediaItem> curItems = albumList.getValue();
        if (curItems == null || curItems.isEmpty())
            return;

        // Matches by MediaItem equality and does not call the deleter, so this only syncs the list
        // with deletes done elsewhere. Selection then resets to the first item, or to null when
        // the list is empty.
        curItems.removeAll(deleteDataList);
        if (curItems.isEmpty()) {
            selectedPosition.setValue(null);
            currentItem.setValue(null);
        } else {
            selectedPosition.setValue(0);
            currentItem.setValue(curItems.get(0));
        }
        albumList.setValue(new ArrayList<>(curItems));
    }

    public void setNeedsReselect(boolean needChange) {
        needsReselect = needChange;
    }
}
