/*
 * Fills a three-line info panel from a MediaItem's AlbumAudioData. setAudioDetail stores the item
 * and sets dirty bit 0x1, and invalidateAll sets 0x2; either bit makes executeBindings read three
 * strings and write them as the end text of the three SimpleLineView rows. The views live in this
 * class rather than in AudioDetailBinding, and nothing is observed, so a change inside the item
 * shows up only after setAudioDetail or invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Passes no views to AudioDetailBinding and declares its own four instead, filled from slots 0 to
 * 3.
 */
public class SimpleLineInfoBinding extends AudioDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ScrollView rootScroll;
    @NonNull
    public final com.dorratec.camplus.ui.widget.SimpleLineView lineFirst;
    @NonNull
    public final com.dorratec.camplus.ui.widget.SimpleLineView lineSecond;
    @NonNull
    public final com.dorratec.camplus.ui.widget.SimpleLineView lineThird;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1;
    public SimpleLineInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the ScrollView root and 1 to 3 are the three line rows, all located
        // through binding tags because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SimpleLineInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields and no base-class views.
        super(bindingComponent, root, 0
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.lineFirst = (com.dorratec.camplus.ui.widget.SimpleLineView) bindings[1];
        this.lineFirst.setTag(null);
        this.lineSecond = (com.dorratec.camplus.ui.widget.SimpleLineView) bindings[2];
        this.lineSecond.setTag(null);
        this.lineThird = (com.dorratec.camplus.ui.widget.SimpleLineView) bindings[3];
        this.lineThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 is inside the 0x3 mask, so all three rows are
                // rewritten.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The single known variable id goes to setAudioDetail; any other id returns false.
        if (1 == variableId) {
            setAudioDetail((app.album.model.MediaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudioDetail(@Nullable app.album.model.MediaItem AlbumData) {
        this.audioDetail = AlbumData;
        synchronized(this) {
            // Setting the item always triggers a full rewrite of the three rows, because both bits
            // share one mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.album.model.AlbumAudioData audioDetailEditDataAlbumAudioData = null;
        app.album.model.MediaItem audioDetail = this.audioDetail;
        java.lang.String audioDetailEditDataAlbumAudioDataChannelFormat = null;
        java.lang.String audioDetailEditDataAlbumAudioDataSampleRate = null;
        java.lang.String audioDetailEditDataAlbumAudioDataSoundChannel = null;

        // If the item or its audio data is null, all three strings stay null and are still
        // written, which clears whatever the rows showed before.
        if ((dirtyFlags & 0x3L) != 0) {


            if (audioDetail != null) {
                // read audioDetail.getAlbumAudioData()
                audioDetailEditDataAlbumAudioData = audioDetail.getAlbumAudioData();
            }


            if (audioDetailEditDataAlbumAudioData != null) {
                // read audioDetail.getAlbumAudioData().getSampleRate()
                audioDetailEditDataAlbumAudioDataSampleRate = audioDetailEditDataAlbumAudioData.getSampleRate();
                // read audioDetail.getAlbumAudioData().getSoundChannel()
                audioDetailEditDataAlbumAudioDataSoundChannel = audioDetailEditDataAlbumAudioData.getSoundChannel();
                // read audioDetail.getAlbumAudioData().getChannelFormat()
                audioDetailEditDataAlbumAudioDataChannelFormat = audioDetailEditDataAlbumAudioData.getChannelFormat();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The rows are filled in a different order from the reads: first gets the sound
            // channel, second the channel format and third the sample rate.
            this.lineFirst.setEndText(audioDetailEditDataAlbumAudioDataSoundChannel);
            this.lineSecond.setEndText(audioDetailEditDataAlbumAudioDataChannelFormat);
            this.lineThird.setEndText(audioDetailEditDataAlbumAudioDataSampleRate);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): audioDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
