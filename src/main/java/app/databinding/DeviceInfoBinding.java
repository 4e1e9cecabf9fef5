/*
 * Shows technical details of one media item in ten SimpleLineView rows inside a ScrollView.
 * Setting the item marks bit 0x1 and requests a rebind. executeBindings then reads the item's
 * AlbumVideoData getters and its location, and writes each string as a row's end text. Nothing
 * inside the item is observed, so a change to it appears only after the item is set again or the
 * binding is invalidated. A missing or empty location is shown as a dash.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.album.model.AlbumVideoData;
import app.album.model.MediaItem;
import com.dorratec.camplus.ui.widget.SimpleLineView;

public class DeviceInfoBinding extends VideoDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Every one of the 11 slots is bound, and no view is looked up by id alone, so both tables
        // stay null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // 0x1: videoDetail, 0x2: full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final ScrollView mboundView0;
    @NonNull
    public final SimpleLineView mboundView1;
    @NonNull
    public final SimpleLineView mboundView10;
    @NonNull
    public final SimpleLineView mboundView2;
    @NonNull
    public final SimpleLineView mboundView3;
    @NonNull
    public final SimpleLineView mboundView4;
    @NonNull
    public final SimpleLineView mboundView5;
    @NonNull
    public final SimpleLineView mboundView6;
    @NonNull
    public final SimpleLineView mboundView7;
    @NonNull
    public final SimpleLineView mboundView8;
    @NonNull
    public final SimpleLineView mboundView9;

    public DeviceInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots: slot 0 is the ScrollView root and slots 1 to 10 are the
        // rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DeviceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: AlbumVideoData and location are read as plain values, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleLineView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (SimpleLineView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (SimpleLineView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SimpleLineView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SimpleLineView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (SimpleLineView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (SimpleLineView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (SimpleLineView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (SimpleLineView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (SimpleLineView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills every row even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the videoDetail id; any other id returns false and leaves the binding as it was.
        if (1 == variableId) {
            setVideoDetail((MediaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoDetail(@Nullable MediaItem VideoDetail) {
        this.mVideoDetail = VideoDetail;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x3, so the next pass rewrites all ten rows.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observable field.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a setter running during this pass from having
        // its bit erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaItem videoDetail = mVideoDetail;
        AlbumVideoData videoDetailAlbumVideoData = null;
        String videoDetailAlbumVideoDataGetBitDepth = null;
        String videoDetailAlbumVideoDataGetChromeSampling = null;
        String videoDetailAlbumVideoDataGetScanType = null;
        String videoDetailLocation = null;
        String videoDetailAlbumVideoDataGetEncodingFormat = null;
        String videoDetailAlbumVideoDataGetFileFormat = null;
        String videoDetailLocationJavaLangStringTextUtilsIsEmptyVideoDetailLocationVideoDetailLocation = null;
        String videoDetailAlbumVideoDataGetTransmissionCharacteristics = null;
        String videoDetailAlbumVideoDataGetMatrixCoefficient = null;
        String videoDetailAlbumVideoDataGetColorSpace = null;
        boolean videoDetailLocationJavaLangStringIsEmptyVideoDetailLocation = false;
        String videoDetailAlbumVideoDataGetPrimaryColor = null;

        // Mask 0x3 is the item (0x1) or a full rebind (0x2); either one re-reads every value.
        if ((dirtyFlags & 0x3L) != 0) {
                if (videoDetail != null) {
                    // read videoDetail.albumVideoData
                    videoDetailAlbumVideoData = videoDetail.getAlbumVideoData();
                    // read videoDetail.location
                    videoDetailLocation = videoDetail.getLocation();
                }

            // A null item or a null AlbumVideoData leaves all nine strings null, and those rows
            // then get null end text.
            if (videoDetailAlbumVideoData != null) {
                videoDetailAlbumVideoDataGetBitDepth = videoDetailAlbumVideoData.getBitDepth();
                videoDetailAlbumVideoDataGetChromeSampling = videoDetailAlbumVideoData.getChromeSampling();
                videoDetailAlbumVideoDataGetColorSpace = videoDetailAlbumVideoData.getColorSpace();
                videoDetailAlbumVideoDataGetScanType = videoDetailAlbumVideoData.getScanType();
                videoDetailAlbumVideoDataGetPrimaryColor = videoDetailAlbumVideoData.getPrimaryColor();
                videoDetailAlbumVideoDataGetEncodingFormat = videoDetailAlbumVideoData.getEncodingFormat();
                videoDetailAlbumVideoDataGetFileFormat = videoDetailAlbumVideoData.getFileFormat();
                videoDetailAlbumVideoDataGetTransmissionCharacteristics = videoDetailAlbumVideoData.getTransmissionCharacteristics();
                videoDetailAlbumVideoDataGetMatrixCoefficient = videoDetailAlbumVideoData.getMatrixCoefficient();
            }

            // read TextUtils.isEmpty(videoDetail.location)
            videoDetailLocationJavaLangStringIsEmptyVideoDetailLocation = TextUtils.isEmpty(videoDetailLocation);
            if((dirtyFlags & 0x3L) != 0) {
                if(videoDetailLocationJavaLangStringIsEmptyVideoDetailLocation) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // an empty location is shown as "-"
                videoDetailLocationJavaLangStringTextUtilsIsEmptyVideoDetailLocationVideoDetailLocation = ((videoDetailLocationJavaLangStringIsEmptyVideoDetailLocation) ? ("-") : (videoDetailLocation));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Rows 1 to 9 show, in order, encoding format, file format, color space,
            // getChromeSampling, bit depth, scan type, primary color, transmission characteristics
            // and matrix coefficient.
            this.mboundView1.setEndText(videoDetailAlbumVideoDataGetEncodingFormat);
            // Example: a location of null or "" shows "-", while "Lab 3" is shown unchanged.
            this.mboundView10.setEndText(videoDetailLocationJavaLangStringTextUtilsIsEmptyVideoDetailLocationVideoDetailLocation);
            this.mboundView2.setEndText(videoDetailAlbumVideoDataGetFileFormat);
            this.mboundView3.setEndText(videoDetailAlbumVideoDataGetColorSpace);
            this.mboundView4.setEndText(videoDetailAlbumVideoDataGetChromeSampling);
            this.mboundView5.setEndText(videoDetailAlbumVideoDataGetBitDepth);
            this.mboundView6.setEndText(videoDetailAlbumVideoDataGetScanType);
            this.mboundView7.setEndText(videoDetailAlbumVideoDataGetPrimaryColor);
            this.mboundView8.setEndText(videoDetailAlbumVideoDataGetTransmissionCharacteristics);
            this.mboundView9.setEndText(videoDetailAlbumVideoDataGetMatrixCoefficient);
        }
    }
}
