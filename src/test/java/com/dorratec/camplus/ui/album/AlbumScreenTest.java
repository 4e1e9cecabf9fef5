/*
 * Drives the camera screen's album under Robolectric over a fake media store that holds three
 * videos in the app's album folder and one in another folder. The tests check the list's order and
 * layout, manage-mode selection, favourites, sharing, deletion (direct or after a system request),
 * gimbal key navigation, the full-screen player and the detail page. All but the date test begin
 * with openAlbum, which builds the camera activity, opens the album through the camera binding's
 * handler and waits for the list to load. The helpers then read the AlbumListFragment's adapter,
 * snap helper and view model directly. Posted main-thread work runs when idle() drains the main
 * looper, and loads done on a worker are polled with short sleeps.
 */
package com.dorratec.camplus.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camera.parameter.device.DeviceStatus;
import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.album.detail.AlbumDetailFragment;
import com.dorratec.camplus.ui.album.main.AlbumListFragment;
import com.dorratec.camplus.ui.album.main.AlbumViewModel;
import com.dorratec.camplus.ui.album.player.AlbumPlayFragment;
import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.camplus.ui.camera.main.CameraFragment;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.album.model.MediaItem;
import app.album2.FakeMediaStore;
import camera.CameraViewTest;
import camera.ShadowInputSurfaceMediaRecorder;
import camera.TestCameras;
import storage.PathMapper;

/** The album, opened by the camera screen's album handler (its album button and album key), over the app's own videos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputSurfaceMediaRecorder.class)
public class AlbumScreenTest {
    /**
     * Set by openAlbum, which every test except the date test calls first; the helpers below read
     * these fields and assume it has run.
     */
    private CameraActivity activity;
    private AlbumListFragment album;
    private FakeMediaStore store;

    /** With a gimbal's focus display on, the album is driven by keys. */
    private void openAlbum(boolean focusShown) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The rows added to this fresh store are the videos the album lists in these tests.
        store = FakeMediaStore.install();
        File root = app.getFilesDir();
        String folder = PathMapper.getAlbumFolderName();
        // The first number sets the order of the three album videos: 3_000 for new, 2_000 for mid
        // and 1_000 for old give the newest-first list new, mid, old that the tests expect. The
        // video in the folder "Other" must stay out of that list, so it has three cards.
        store.addVideo(root, folder, "old.mp4", 1_000, 5_000);
        store.addVideo(root, folder, "new.mp4", 3_000, 5_000);
        store.addVideo(root, folder, "mid.mp4", 2_000, 5_000);
        store.addVideo(root, "Other", "elsewhere.mp4", 5_000, 5_000);
        // Camera and audio permissions plus a back camera let the camera activity set up before
        // the album is opened over it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestCameras.addBackCamera(app);

        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Drains the posted fragment work so the camera fragment can be found by its tag.
        idle();
        CameraFragment camera = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");
        // A connected gimbal turns the focus display on.
        if (focusShown) camera.bleViewModel.connectionSource.connected.setValue(true);
        camera.binding.getHandler().openAlbum();
        idle();
        // The album takes over the activity's container, so it is found by the container id, not
        // by a tag.
        album = (AlbumListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        waitForLoad();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list is read on a worker; it is loaded once it stops changing. */
    private void waitForLoad() throws InterruptedException {
        Object last = null;
        // Polls every 10 ms for at most 600 rounds, about 6 s, and stops once the same list object
        // has been seen 30 times in a row, about 300 ms of quiet. If the list never settles, the
        // loop simply ends and the assertions that follow fail.
        for (int i = 0, same = 0; i < 600 && same < 30; i++) {
            Thread.sleep(10);
            idle();
            Object now = album.albumViewModel.getAlbumList().getValue();
            // This is reference equality: any newly posted list, even one with equal contents,
            // resets the count.
            same = now == last ? same + 1 : 0;
            last = now;
        }
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        // Names come out in adapter order, which is the carousel's order.
        for (MediaItem item : album.adapter.getData()) names.add(item.displayName);
        return names;
    }

    private View snapped() {
        // This is the card the snap helper would settle on, which the tests treat as the current
        // card.
        return album.snapHelper.findSnapView(album.layoutManager);
    }

    /** The snapped card lies whole inside the carousel, in either orientation. */
    private void assertSnappedCardFits() {
        View card = snapped();
        View list = album.binding.albumList;
        assertTrue("the snapped card " + card.getLeft() + "," + card.getTop() + "-" + card.getRight() + "," + card.getBottom()
                        + " leaves the carousel " + list.getWidth() + "x" + list.getHeight(),
                card.getLeft() >= 0 && card.getRight() <= list.getWidth() && card.getBottom() <= list.getHeight());
    }

    private MediaItem selectSnapped() {
        // The manage button goes first. The landscape test shows it turns on manage mode, and a
        // card clicked outside that mode opens the player instead of being checked.
        album.binding.rightText.performClick();
        snapped().performClick();
        idle();
        // Maps the snapped view back to its adapter position to return the checked item.
        return album.adapter.getItem(album.binding.albumList.getChildAdapterPosition(snapped()));
    }

    private void confirm(Fragment host) {
        // The first idle lets the dialog's show commit, which matters because the cast assumes the
        // dialog is the host's first child fragment; the second idle runs the work the confirm
        // posts.
        idle();
        ((SimpleCommonDialog) host.getChildFragmentManager().getFragments().get(0)).binding.confirmButton.performClick();
        idle();
    }

    /** Newest first, the card fits; in manage mode the snapped card is liked, and Favourites shows only it. */
    @Test
    public void likedVideoIsAloneInFavourites() throws Exception {
        openAlbum(false);
        assertEquals(List.of("new.mp4", "mid.mp4", "old.mp4"), shown());
        // the title reads the album's name; the tabs sit side by side, All first, above the carousel
        assertEquals(activity.getString(R.string.album), album.binding.titleText.getText().toString());
        int[] all = new int[2], favourite = new int[2], carousel = new int[2];
        album.binding.allRadio.getLocationInWindow(all);
        album.binding.favoriteRadio.getLocationInWindow(favourite);
        album.binding.albumList.getLocationInWindow(carousel);
        // Equal window y means the two tabs share a row. The next check puts All wholly left of
        // Favourite, and the one after puts the tab row above the carousel's top.
        assertEquals(all[1], favourite[1]);
        assertTrue(all[0] + album.binding.allRadio.getWidth() <= favourite[0]);
        assertTrue(all[1] + album.binding.allRadio.getHeight() <= carousel[1]);
        assertSnappedCardFits();
        MediaItem item = selectSnapped();
        assertTrue(item.isChecked());
        // With one item checked, the selection view model allows operations, so the like button
        // below acts on that item.
        assertTrue(album.selectionViewModel.isCanOperation());
        album.binding.likeContainer.performClick();
        album.binding.favoriteRadio.performClick();
        // Switching tabs reloads the list on a worker, so the test waits before reading the cards.
        waitForLoad();
        assertEquals(List.of(item.displayName), shown());
        album.binding.allRadio.performClick();
        waitForLoad();
        // Liking removes nothing from All: all three videos come back.
        assertEquals(3, shown().size());
    }

    /** In landscape the card fits, the manage button answers as in portrait, and the back icon closes the album. */
    @Test
    @Config(qualifiers = "land")
    public void landscapeManageButtonAnswersAndBackIconCloses() throws Exception {
        openAlbum(false);
        assertSnappedCardFits();
        album.binding.rightText.performClick();
        assertTrue(album.selectionViewModel.isManagerMode());
        album.binding.leftIcon.performClick();
        idle();
        // After idle, the back icon's removal has committed, so the fragment is no longer added.
        assertFalse(album.isAdded());
    }

    /** The gimbal's keys move along the carousel and wrap at its ends. */
    @Test
    public void gimbalKeysMoveAndWrap() throws Exception {
        openAlbum(true);
        // KeyEventHandler is an inner class, so it is built on this activity; the key calls below
        // pass null as the clicked view.
        CameraActivity.KeyEventHandler keys = activity.new KeyEventHandler();
        idle();
        assertEquals(0, album.albumViewModel.getCurrentPosition());
        // Last from the first card wraps to the end, so index 0 becomes 2 with three cards. Next
        // from index 2 wraps back to 0, and right then steps to 1.
        keys.onMenuLastClick(null);
        idle();
        assertEquals(2, album.albumViewModel.getCurrentPosition());
        keys.onMenuNextClick(null);
        idle();
        assertEquals(0, album.albumViewModel.getCurrentPosition());
        keys.onDpadRightClick(null);
        idle();
        assertEquals(1, album.albumViewModel.getCurrentPosition());
    }

    /** The gimbal's exit key closes the album; the camera's preview starts again. */
    @Test
    public void exitKeyReturnsToTheRunningCamera() throws Exception {
        openAlbum(true);
        CameraFragment camera = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");
        // The preview gets a surface before the album closes, so the camera device can report
        // itself opened once the camera is shown again.
        camera.cameraView.onPreviewSurface(new Surface(new SurfaceTexture(0)));
        activity.new KeyEventHandler().onBackClick(null);
        CameraViewTest.settle(camera.cameraView);
        assertTrue(camera.isVisible());
        assertEquals(DeviceStatus.StatusType.DEVICE_OPEN_SUCCEED, camera.cameraView.getDeviceStatus().get());
    }

    /** The selected video is shared as a content uri, then deleted: row, file and card go. */
    @Test
    public void selectedVideoIsSharedThenDeleted() throws Exception {
        openAlbum(false);
        MediaItem item = selectSnapped();
        album.binding.shareContainer.performClick();
        // Share starts a chooser, and the send intent it wraps is read from its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(item.getUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));

        album.binding.deleteContainer.performClick();
        // Once confirmed, the file and the card go without a reload; switching to All and waiting
        // then shows the two videos that are left.
        confirm(album);
        assertFalse(new File(item.path).exists());
        assertFalse(shown().contains(item.displayName));
        album.binding.allRadio.performClick();
        waitForLoad();
        assertEquals(2, shown().size());
    }

    /** Another app's video is deleted through the system's request; once approved it leaves the list. */
    @Test
    public void videoOfAnotherAppIsDeletedOnceTheUserApproves() throws Exception {
        openAlbum(false);
        MediaItem item = selectSnapped();
        // With the row listed as another app's, the confirm leaves the card in place, and an
        // intent-sender request is made instead.
        store.othersRows.add((long) item.albumId);
        album.binding.deleteContainer.performClick();
        confirm(album);
        assertTrue(shown().contains(item.displayName));

        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // Delivering RESULT_OK for that request's code is the user's approval; after idle the card
        // is gone.
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        idle();
        assertFalse(shown().contains(item.displayName));
    }

    /** The snapped card plays full screen; OK plays, next swipes; like, share, details, delete; back to that page. */
    @Test
    public void playerPlaysSwipesShowsDetailsAndDeletes() throws Exception {
        openAlbum(true);
        // Outside manage mode, a click on the snapped card opens the player in the container and
        // hides the list.
        snapped().performClick();
        idle();
        AlbumPlayFragment player = (AlbumPlayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(album.isHidden());
        assertEquals(0, player.binding.viewPager.getCurrentItem());

        CameraActivity.KeyEventHandler keys = activity.new KeyEventHandler();
        // OK starts playback of the current page. Right then moves the pager to page 1, and the
        // album view model's current item follows it, so the list and the player share one current
        // item.
        keys.onDpadOkClick(null);
        idle();
        assertTrue(player.pagerAdapter.isCurrentPlaying());
        keys.onDpadRightClick(null);
        idle();
        assertEquals(1, player.binding.viewPager.getCurrentItem());
        assertEquals("mid.mp4", album.albumViewModel.getCurrentItem().getValue().displayName);

        MediaItem mid = album.albumViewModel.getCurrentItem().getValue();
        // This bitrate, registered for the file's path, is what the detail page should show.
        ShadowMediaMetadataRetriever.addMetadata(mid.path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "50000000");
        player.binding.likeImage.performClick();
        assertTrue(mid.isFavorite());
        player.binding.shareImage.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(mid.getUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        player.binding.leftImage.performClick(); // details
        idle();
        AlbumDetailFragment detail = (AlbumDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The detail value is filled in later, so the test polls up to 200 rounds of 10 ms until
        // it appears.
        for (int i = 0; i < 200 && !"50000000".contentEquals(detail.binding.tvBitRateValue.getText()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("50000000", detail.binding.tvBitRateValue.getText().toString());
        assertEquals("mid.mp4", detail.binding.tvTitle.getText().toString());
        // The video tab shows the video section and hides the audio one.
        detail.binding.rbVideo.performClick();
        idle();
        assertEquals(View.VISIBLE, detail.binding.layoutVideo.getRoot().getVisibility());
        assertEquals(View.GONE, detail.binding.layoutAudio.getRoot().getVisibility());
        // Popping the back stack returns to the player.
        activity.getSupportFragmentManager().popBackStack();
        idle();

        player.binding.deleteImage.performClick();
        // Deleting mid, on page 1, leaves two pages, and the current item becomes old, the video
        // that followed mid.
        confirm(player);
        assertFalse(new File(mid.path).exists());
        assertEquals(2, player.pagerAdapter.getItemCount());
        assertEquals("old.mp4", album.albumViewModel.getCurrentItem().getValue().displayName);

        // Back in the list, the carousel stands at the page the player was left on.
        player.binding.rightImage.performClick(); // close
        // Advancing the looper's clock by a second lets delayed work from closing the player run
        // before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(album.isVisible());
        assertEquals("old.mp4", album.adapter.getItem(album.binding.albumList.getChildAdapterPosition(snapped())).displayName);
    }

    /** M6: another app's video, deleted in the player, is the one that goes once the user approves, though the page moved meanwhile. */
    @Test
    public void playerDeletesTheApprovedVideoAfterThePageMoved() throws Exception {
        openAlbum(true);
        snapped().performClick();
        idle();
        AlbumPlayFragment player = (AlbumPlayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Page 0 is new and page 1 is mid. New is marked as another app's, so its delete waits on
        // a system request while the pager moves on to page 1.
        MediaItem first = player.pagerAdapter.getItem(0), second = player.pagerAdapter.getItem(1);
        store.othersRows.add((long) first.albumId);
        player.binding.deleteImage.performClick();
        confirm(player);
        activity.new KeyEventHandler().onDpadRightClick(null);
        idle();
        assertEquals(1, player.binding.viewPager.getCurrentItem());

        // Clearing the mark before the result arrives lets the pending delete go through. The file
        // that goes is the one captured when the request was made, not the page now shown.
        store.othersRows.clear(); // approved
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        idle();
        assertFalse(new File(first.path).exists());
        assertTrue(new File(second.path).exists());
    }

    /** A card made earlier on the local day reads today, also where UTC's midnight lies in between. */
    @Test
    public void earlierTodayReadsToday() {
        Application app = ApplicationProvider.getApplicationContext();
        // This is a day in milliseconds, and now rounded down to a whole number of days since the
        // epoch, which is the last UTC midnight.
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis(), utcMidnight = now - now % day;
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now 23:59:50, so a second before UTC's midnight was earlier today
        TimeZone.setDefault(new SimpleTimeZone((int) (utcMidnight + day - 10_000 - now), "late"));
        try {
            String made = new AlbumViewModel(app).formatDate(utcMidnight - 1_000);
            assertTrue(made, made.startsWith(app.getString(R.string.today)));
        } finally {
            // The default zone is process-wide, so it is restored however the assertion ended.
            TimeZone.setDefault(zone);
        }
    }
}
