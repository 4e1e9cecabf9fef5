/*
 * Exercises the feedback screens against a local server. Each test runs in an activity built after
 * a user is stored, and it moves between navigation destinations found as the nav host's primary
 * fragment. A ticket is either written in the edit form or submitted straight through the
 * repository. It is then read back from the server, the history list and the detail page, where
 * the detail's action menu leads to a reply form or to a reactivation confirm. Network and
 * database work finishes asynchronously, so the tests wait with await, which drains the main
 * looper and polls until a supplied value appears.
 */
package com.dorratec.camplus.ui.setup.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.DataListEntity;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.ui.BottomListDialog;
import com.dorratec.net.NetCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.Supplier;

import app.account.AccountRepository;
import app.databinding.MeFeedbackDetailFragBinding;
import app.repository.FeedbackRemoteDataSource;
import app.repository.FeedbackRepository;
import server.LocalServer;

/**
 * A ticket written with photos reaches the server, the history lists it, its detail
 * opens, a reply is added to it, and a closed one is reactivated.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * Gives each test the local server whose backends are seeded and read, and whose newFile
     * supplies the photo files.
     */
    @Rule
    public LocalServer local = new LocalServer();

    private FeedbackActivity activity;

    @Before
    public void setUp() {
        // The user is stored and the net config updated before the activity is built, so both are
        // in place when its setup runs.
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("user-7");
        AccountRepository.getInstance().saveUser(user);
        AccountRepository.getInstance().updateNetConfig(true);
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    /**
     * Polls up to 500 times, draining the main looper and then sleeping 10 ms, so it waits about 5
     * s plus looper time. A value counts as reached when it is non-null and not Boolean.FALSE, so
     * a Boolean supplier works as a condition: await(() -> page() instanceof FeedbackFragment)
     * returns Boolean.TRUE once that page shows. If the loop runs out, it fails with an
     * AssertionError.
     */
    private <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not reached");
    }

    private Fragment page() {
        // The nav host's child manager holds the destinations, and its primary navigation fragment
        // is the one showing now.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(com.dorratec.camplus.R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A new ticket of that type opened from the feedback page. */
    private FeedbackEditFragment newTicket(FeedbackSet.Type type) throws InterruptedException {
        FeedbackFragment start = (FeedbackFragment) page();
        // Calls the type handler directly, as a tap would, then waits until navigation lands on
        // the edit form.
        start.new FeedbackClickHandler().onTypeSelected(start.binding.getRoot(), type);
        return await(() -> page() instanceof FeedbackEditFragment ? (FeedbackEditFragment) page() : null);
    }

    /** The picker at that field opened and its option at that index chosen. */
    private void pick(View field, int index) {
        // The click opens a list popup; the latest one is taken from the shadow and its item
        // clicked, then the looper is drained so the choice reaches the field.
        field.performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A ticket written with two photos reaches the server, each photo served at its url. */
    @Test
    public void ticketWithPhotoIsSent() throws Exception {
        FeedbackEditFragment edit = newTicket(FeedbackSet.Type.OTHER);
        edit.binding.titleEdit.setText("Crash");
        edit.binding.contentEdit.setText("on start");
        // Each result hands the form one picked photo, so two calls attach two.
        edit.onActivityResult(10001, Activity.RESULT_OK, photo("photo.jpg"));
        edit.onActivityResult(10001, Activity.RESULT_OK, photo("second.jpg"));
        // With title, content and photos set, the send button must be enabled.
        assertTrue(edit.binding.commitText.isEnabled());
        edit.binding.commitText.performClick();
        // Waiting for the feedback page shows that the submit finished and navigation went back.
        await(() -> page() instanceof FeedbackFragment);

        Feedback[] sent = new Feedback[1];
        // Reads the history back from the server; an error leaves the holder null, and the await
        // below then fails with not reached.
        FeedbackRepository.getInstance().getFeedbacks(new NetCallback<DataListEntity<Feedback>>() {
            @Override
            public void onSuccess(DataListEntity<Feedback> response) {
                sent[0] = response.list.get(0);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
            }
        });
        await(() -> sent[0]);
        assertEquals("Crash", sent[0].getTitle());
        // Photo URLs come back as one comma-joined string, in the order the photos were attached.
        String[] urls = sent[0].getImages().split(",");
        assertEquals(2, urls.length);
        assertServed("photo.jpg", urls[0]);
        assertServed("second.jpg", urls[1]);
    }

    /** A picker's answer: a photo file holding its own name. */
    private Intent photo(String name) throws Exception {
        // Writing the name as the file's content lets assertServed tell which file a URL serves.
        File photo = local.newFile(name);
        Files.write(photo.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return new Intent().setData(Uri.fromFile(photo));
    }

    private static void assertServed(String content, String url) throws Exception {
        // Fetches the URL and compares the whole body, read as UTF-8, with the expected text.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(content, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A firmware ticket's pickers show the model and version chosen, a placeholder word before. */
    @Test
    public void pickersShowTheChoice() throws Exception {
        // Seeds one product with one version, so index 0 in each picker selects them.
        local.server.backends.addProduct("s5s", "Smooth 5S", "V1.1.0");
        FeedbackEditFragment edit = newTicket(FeedbackSet.Type.FIRMWARE);
        // Before any choice is made, the model field shows the choose-model placeholder.
        assertEquals(activity.getString(com.dorratec.camplus.R.string.help_choose_device_model), edit.binding.deviceModelText.getText().toString());
        // The lists load asynchronously, and picking before they arrive would click an empty
        // popup; the version list is awaited only after a model is chosen.
        await(() -> edit.viewModel.productList.getValue());
        pick(edit.binding.deviceModelText, 0);
        await(() -> edit.viewModel.versionList.getValue());
        pick(edit.binding.deviceVersionText, 0);
        assertEquals("Smooth 5S", edit.binding.deviceModelText.getText().toString());
        assertEquals("V1.1.0", edit.binding.deviceVersionText.getText().toString());
    }

    /** A topic ticket shows only the topic half of the form; its type picked and its title typed, it can be sent. */
    @Test
    public void topicTicketShowsOnlyItsFields() throws Exception {
        FeedbackEditFragment edit = newTicket(FeedbackSet.Type.ADVICE);
        // Visibility is checked on each edit's parent, the row holding it, not on the edit itself.
        assertEquals(View.GONE, ((View) edit.binding.deviceTitleEdit.getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) edit.binding.titleEdit.getParent()).getVisibility());
        // Index 1 of the advice type popup is expected to be STA_CAM, whose string the field then
        // shows.
        pick(edit.binding.adviceTypeText, 1);
        assertEquals(activity.getString(FeedbackSet.AdviceType.STA_CAM.getStringRes()), edit.binding.adviceTypeText.getText().toString());
        edit.binding.titleEdit.setText("Zoom");
        // A picked type and a title are enough to enable sending.
        assertTrue(edit.binding.commitText.isEnabled());
    }

    /** A ticket sent to the server, the history opened on it; the row shown first. */
    private View listedTicket() throws InterruptedException {
        BaseEntity[] sent = new BaseEntity[1];
        // Submits straight through the repository, bypassing the form, with only a few fields
        // filled; an error leaves the holder null and the await fails.
        FeedbackRepository.getInstance().submitFeedback(null, "me@x", "Crash", "on start", "", "other", "",
                "", "", "", "V1.1.25", new NetCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        sent[0] = response;
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                    }
                });
        await(() -> sent[0]);
        FeedbackFragment start = (FeedbackFragment) page();
        start.new FeedbackClickHandler().onListClick(start.binding.getRoot());
        FeedbackListFragment list = await(() -> page() instanceof FeedbackListFragment ? (FeedbackListFragment) page() : null);
        RecyclerView rows = list.binding.list;
        // Waits until the list has bound a view holder at position 0, which needs both the data
        // and a layout pass.
        View row = await(() -> rows.findViewHolderForAdapterPosition(0) == null ? null : rows.findViewHolderForAdapterPosition(0).itemView);
        // The rows show, with no status page (empty, loading) left over them.
        assertEquals(View.GONE, ((ViewGroup) list.binding.status).getChildAt(0).getVisibility());
        return row;
    }

    /** The detail page's action menu opened and its first item chosen. */
    private void firstAction(FeedbackDetailFragment detail) throws InterruptedException {
        // Opens the menu for the ticket and status the binding holds, then waits for the bottom
        // list dialog, added with its class name as tag; the first row of its container is
        // clicked.
        detail.new DetailActionHandler().showActionMenu(detail.binding.getRoot(), detail.binding.getFeedback(), detail.binding.getDealStatus());
        BottomListDialog menu = await(() -> (BottomListDialog) detail.getChildFragmentManager().findFragmentByTag(BottomListDialog.class.getName()));
        ((LinearLayout) menu.requireView().findViewById(com.dorratec.ui.R.id.ll_container)).getChildAt(0).performClick();
    }

    /** The history lists the ticket, its detail opens, and a reply with a photo is added to it. */
    @Test
    public void ticketIsListedDetailedAndAnswered() throws Exception {
        View row = listedTicket();
        // The id comes from the list's current data, so the server can answer that exact ticket
        // before its detail opens.
        int id = ((FeedbackListFragment) page()).adapter.getCurrentList().get(0).getId();
        local.server.backends.answerFeedback(id, "we look into it");
        row.performClick();

        FeedbackDetailFragment detail = await(() -> page() instanceof FeedbackDetailFragment ? (FeedbackDetailFragment) page() : null);
        // With the answer given before the click, the loaded detail should show the ticket as in
        // progress.
        await(() -> detail.binding.getDealStatus() == FeedbackSet.DealStatus.ING);
        assertEquals("Crash", detail.binding.getFeedback().getTitle());
        // The page shows the ticket: its title and its status.
        MeFeedbackDetailFragBinding page = (MeFeedbackDetailFragBinding) detail.binding;
        assertEquals("Crash", page.feedbackTitleText.getText().toString());
        assertEquals(activity.getString(FeedbackSet.DealStatus.ING.getStringRes()), page.dealStatusText.getText().toString());
        // For an in-progress ticket the first action is expected to open the reply form.
        firstAction(detail);

        FeedbackEditAddFragment reply = await(() -> page() instanceof FeedbackEditAddFragment ? (FeedbackEditAddFragment) page() : null);
        reply.binding.descriptionEdit.setText("still there");
        reply.onActivityResult(10001, Activity.RESULT_OK, photo("reply.jpg"));
        reply.binding.commitText.performClick();
        FeedbackDetailFragment back = await(() -> page() instanceof FeedbackDetailFragment ? (FeedbackDetailFragment) page() : null);
        // The detail reloads after the reply; it is done when it holds two extras, and the reply
        // is the second one, at index 1.
        await(() -> back.viewModel.feedbackDetail.getValue() != null && back.viewModel.feedbackDetail.getValue().getExtras().size() == 2);
        assertEquals("still there", back.viewModel.feedbackDetail.getValue().getExtras().get(1).getContent());
        // The reply's first file URL must serve the reply photo's content.
        assertServed("reply.jpg", back.viewModel.feedbackDetail.getValue().getExtras().get(1).getFiles().split(",")[0]);
    }

    /** A closed ticket reactivated from its detail is open again on the server and in the history. */
    @Test
    public void closedTicketIsReactivated() throws Exception {
        View row = listedTicket();
        FeedbackListFragment list = (FeedbackListFragment) page();
        int id = list.adapter.getCurrentList().get(0).getId();
        // Closes the ticket through the API directly and checks errcode 0 before the detail opens,
        // so the detail loads it as closed.
        assertEquals(0, FeedbackRemoteDataSource.getInstance().api.closeFeedback(Map.of("id", "" + id)).execute().body().errcode);
        row.performClick();

        FeedbackDetailFragment detail = await(() -> page() instanceof FeedbackDetailFragment ? (FeedbackDetailFragment) page() : null);
        await(() -> detail.binding.getDealStatus() == FeedbackSet.DealStatus.CLOSE);
        firstAction(detail);
        // A dialog fragment exists before its view does, so waiting for a non-null binding ensures
        // the confirm button can be clicked.
        SimpleCommonDialog confirm = await(() -> (SimpleCommonDialog) detail.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleCommonDialog && ((SimpleCommonDialog) f).binding != null).findFirst().orElse(null));
        confirm.binding.confirmButton.performClick();
        await(() -> detail.binding.getDealStatus() == FeedbackSet.DealStatus.ING);
        // The server's status, turned into a string by concatenation, must equal the in-progress
        // API name.
        assertEquals(FeedbackSet.DealStatus.ING.getApiName(), "" + FeedbackRemoteDataSource.getInstance().api.getFeedbackDetail(id).execute().body().getDealStatus());
        // The cached row in the local database is checked too, so both copies must have been
        // updated.
        assertEquals(3, FeedbackRepository.getInstance().feedbackDao.loadFeedback(id).getDealStatus());
    }
}
