/*
 * Wraps the feedback ticket calls to the remote API and keeps a local table of tickets in step
 * with them. Most methods build a form map, enqueue the request and pass the caller's callback
 * straight through. getFeedbackDetail also writes a changed title or status into the cached row.
 * getFeedbackListing pages the cached rows to the UI and uses a boundary callback to fetch server
 * pages through loadPage, which replaces the table on page 1 and appends later pages in a
 * transaction. One shared instance is created lazily by getInstance.
 */
package app.repository;

import com.dorratec.camplus.data.database.DatabaseHelper;
import com.dorratec.camplus.data.database.dao.FeedbackDao;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.camplus.data.api.entity.ProductEntity;
import com.dorratec.camplus.data.api.entity.ProductVersionEntity;
import com.dorratec.camplus.data.common.PagedListing;
import com.dorratec.camplus.data.common.PagingRequestHelper;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.DataListEntity;

import androidx.annotation.NonNull;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.HashMap;
import java.util.Map;

import com.dorratec.net.NetCallback;

public class FeedbackRepository {
    public final FeedbackDao feedbackDao;
    public final FeedbackRemoteDataSource remote = FeedbackRemoteDataSource.getInstance();
    public static final int PAGE_SIZE = 20;
    /**
     * volatile is what makes the double-checked locking in getInstance see a fully constructed
     * object from other threads.
     */
    public static volatile FeedbackRepository instance;

    public FeedbackRepository() {
        // The DAO is taken once here, so DatabaseHelper's database must already be available when
        // getInstance is first called.
        feedbackDao = DatabaseHelper.getInstance().getDataBase().feedbackDao();
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner one stops two
     * threads that both saw null from each creating an instance.
     */
    public static FeedbackRepository getInstance() {
        if (instance == null) {
            synchronized (FeedbackRepository.class) {
                if (instance == null) {
                    instance = new FeedbackRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Rewrites the cached row only when a row with the same id already exists and its title or
     * deal status differs. A ticket not yet cached is not inserted, and null input does nothing.
     */
    public void updateFeedbackIfChanged(Feedback newData)
    {
        if(newData == null) return;
        Feedback oldData = feedbackDao.loadFeedback(newData.getId());
        if(oldData != null)
        {
            if(!oldData.getTitle().equals(newData.getTitle()) || oldData.getDealStatus() != newData.getDealStatus())
            {
                feedbackDao.insertFeedback(newData);
            }
        }
    }



    public void getProducts(NetCallback<DataListEntity<ProductEntity>> callback) {
        remote.api.getProducts().enqueue(callback);
    }

    public void getProductVersions(String code, NetCallback<DataListEntity<ProductVersionEntity>> callback) {
        remote.api.getProductVersions(code).enqueue(callback);
    }

    /**
     * The first page of the user's tickets (count tells whether there are any).
     */
    public void getFeedbacks(NetCallback<DataListEntity<Feedback>> callback) {
        // Requests only page 1 with PAGE_SIZE rows and leaves the local cache untouched.
        remote.api.getFeedbacks(1, PAGE_SIZE).enqueue(callback);
    }

    /**
     * The full ticket with its replies; a changed title or status also updates the cached row.
     */
    public void getFeedbackDetail(int id, NetCallback<Feedback> callback) {
        remote.api.getFeedbackDetail(id).enqueue(new NetCallback<Feedback>() {
            @Override
            public void onSuccess(Feedback feedback) {
                // The cached row is updated before the caller is told, so anything reading the
                // cache afterwards sees the new title and status.
                updateFeedbackIfChanged(feedback);
                callback.onSuccess(feedback);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                callback.onError(t, code, msg);
            }
        });
    }

    /**
     * Sends a new ticket, or the changes of the given one (not null) while it is still to be
     * confirmed. images are the uploaded URLs, comma separated.
     */
    public void submitFeedback(Feedback feedback, String contact, String title, String content, String deviceModel,
                               String type, String images, String firmwareVersion, String frequency,
                               String adviceTarget, String appVersion, NetCallback<BaseEntity> callback) {
        // The map keys are the form field names the API receives, so they must stay as written,
        // including the snake-case advice_target.
        Map<String, String> fields = new HashMap<>();
        if (feedback != null) {
            // An id entry is present only for an edit; without it the same call creates a new
            // ticket. The id is turned into text by concatenation, e.g. 42 becomes "42".
            fields.put("id", "" + feedback.getId());
        }
        fields.put("contact", contact);
        fields.put("title", title);
        fields.put("content", content);
        fields.put("deviceModel", deviceModel);
        fields.put("type", type);
        fields.put("images", images);
        fields.put("firmwareVersion", firmwareVersion);
        fields.put("frequency", frequency);
        fields.put("advice_target", adviceTarget);
        fields.put("appVersion", appVersion);
        remote.api.submitFeedback(fields).enqueue(callback);
    }

    /**
     * A reply on ticket id, with the uploaded image URLs (comma separated).
     */
    public void submitContent(String id, String content, String files, NetCallback<BaseEntity> callback) {
        Map<String, String> fields = new HashMap<>();
        fields.put("id", id);
        fields.put("content", content);
        fields.put("files", files);
        remote.api.submitContent(fields).enqueue(callback);
    }

    public void cancelFeedback(String id, NetCallback<BaseEntity> callback) {
        remote.api.cancelFeedback(idField(id)).enqueue(callback);
    }

    public void closeFeedback(String id, NetCallback<BaseEntity> callback) {
        remote.api.closeFeedback(idField(id)).enqueue(callback);
    }

    /**
     * Opens a closed ticket again.
     */
    public void activateFeedback(String id, NetCallback<BaseEntity> callback) {
        remote.api.activateFeedback(idField(id)).enqueue(callback);
    }

    /**
     * Builds the one-entry form shared by cancel, close and activate.
     */
    private static Map<String, String> idField(String id) {
        Map<String, String> fields = new HashMap<>();
        fields.put("id", id);
        return fields;
    }

    /**
     * The user's tickets, paged from the local cache, which the server fills page by page as the
     * list reaches its end. refresh reloads the first page in place of the cache; retry runs the
     * failed page loads again.
     */
    public PagedListing<Feedback> getFeedbackListing() {
        PagingRequestHelper helper = new PagingRequestHelper();
        // A one-element array lets the boundary callback, the refresh lambda and loadPage share
        // and change the next page number. It is 1 before any load, page+1 after a full page, and
        // 0 once a short page arrived.
        int[] nextPage = {1};
        PagedList.BoundaryCallback<Feedback> boundary = new PagedList.BoundaryCallback<Feedback>() {
            @Override
            public void onZeroItemsLoaded() {
                // An empty cache triggers page 1 as an INITIAL request; runIfNotRunning drops the
                // call while another INITIAL load is still running.
                helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL, callback -> loadPage(1, nextPage, callback));
            }

            @Override
            public void onItemAtEndLoaded(@NonNull Feedback itemAtEnd) {
                // Only a value above 1 means a full page came back and more may exist. For
                // example, after a full page 2 it is 3, while 0 (end reached) and 1 (nothing
                // loaded yet) skip the request.
                if (nextPage[0] > 1) {
                    helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER, callback -> loadPage(nextPage[0], nextPage, callback));
                }
            }
        };
        // The refresh action reloads page 1, which clears the table before storing the new rows;
        // retry reruns whatever loads the helper recorded as failed.
        return new PagedListing<>(
                new LivePagedListBuilder<>(feedbackDao.loadFeedbackList(), PAGE_SIZE).setBoundaryCallback(boundary).build(),
                helper.getNetworkState(),
                () -> helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL, callback -> loadPage(1, nextPage, callback)),
                helper::retryAllFailed);
    }

    /**
     * Stores one page (the first one replaces the cache); nextPage stays past the last page once
     * a short page came.
     */
    private void loadPage(int page, int[] nextPage, PagingRequestHelper.Callback callback) {
        remote.api.getFeedbacks(page, PAGE_SIZE).enqueue(new NetCallback<DataListEntity<Feedback>>() {
            @Override
            public void onSuccess(DataListEntity<Feedback> data) {
                // Clearing and inserting share one transaction so the paged list never observes
                // the table empty between the two steps.
                DatabaseHelper.getInstance().getDataBase().runInTransaction(() -> {
                    if (page == 1) {
                        feedbackDao.deleteFeedback();
                    }
                    if (data.list != null) {
                        feedbackDao.insertFeedback(data.list);
                    }
                });
                // A page is full only when it holds exactly PAGE_SIZE rows. For example, 20 rows
                // on page 2 set nextPage to 3, while 7 rows or a null list set it to 0 and stop
                // further end-of-list loads.
                boolean more = data.list != null && data.list.size() == PAGE_SIZE;
                nextPage[0] = more ? page + 1 : 0;
                callback.recordSuccess();
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                // A null throwable is replaced by an Exception whose message joins code and text,
                // e.g. "500 Server error", so the helper always records a non-null failure.
                callback.recordFailure(t != null ? t : new Exception(code + " " + msg));
            }
        });
    }
}
