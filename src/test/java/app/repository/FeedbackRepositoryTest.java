/*
 * Drives FeedbackRepository through one ticket's life against a LocalServer rule: versions
 * fetched, ticket sent, list fetched and cached, content added, detail read, ticket closed. Each
 * request goes through await, which hands in an Answer callback and idles the main looper until
 * that callback has a body or an error code. The steps run in order because the later ones need
 * the ticket id taken from the list.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorratec.camplus.data.api.entity.ProductVersionEntity;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.DataListEntity;
import com.dorratec.net.NetCallback;
import com.dorratec.net.NetConfiguration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import server.Backends;
import server.LocalServer;

/**
 * The feedback jobs against the servers stand-in: a ticket sent, listed into the cache, detailed,
 * answered, closed.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRepositoryTest {

    @Rule
    public LocalServer local = new LocalServer();

    /**
     * What a request answered: the body, or the error code.
     */
    static class Answer<T> extends NetCallback<T> {
        /**
         * Stays null until onSuccess runs; await treats a non-null body as the request having
         * ended.
         */
        T body;
        Integer errorCode;

        @Override
        public void onSuccess(T response) {
            body = response;
        }

        @Override
        public void onError(Throwable t, int code, String msg) {
            errorCode = code;
        }
    }

    /**
     * Polls at most 500 rounds of 10 ms, about five seconds, and idles the main looper each round
     * so that posted callbacks run. On timeout it returns the answer with both fields null, and
     * the caller's assertions then fail.
     */
    static <T> Answer<T> await(Consumer<Answer<T>> request) throws InterruptedException {
        Answer<T> answer = new Answer<>();
        request.accept(answer);
        for (int i = 0; i < 500 && answer.body == null && answer.errorCode == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer;
    }

    @Test
    public void ticketIsSentListedDetailedAnsweredAndClosed() throws Exception {
        NetConfiguration.getInstance().putToken("user-1");
        local.server.backends.addProduct("P1", "Pocket", "1.0", "1.1");
        FeedbackRepository repository = FeedbackRepository.getInstance();

        Answer<DataListEntity<ProductVersionEntity>> versions = await(a -> repository.getProductVersions("P1", a));
        assertEquals("1.1", versions.body.list.get(1).version);

        Answer<BaseEntity> sent = await(a -> repository.submitFeedback(null, "me@x", "Crash", "on start", "Pocket",
                "software", "http://img/1.jpg,", "1.1", "1", "2", "V1.1.25", a));
        assertEquals(0, sent.body.errcode);

        // The list must hold exactly the one ticket just sent; its id keys every later step.
        Answer<DataListEntity<Feedback>> list = await(repository::getFeedbacks);
        assertEquals(1, list.body.count);
        int id = list.body.list.get(0).getId();

        // load takes no callback, so the test polls the DAO for the ticket by id, with the same
        // limits as await.
        repository.getFeedbackListing().refresh.load();
        for (int i = 0; i < 500 && repository.feedbackDao.loadFeedback(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Crash", repository.feedbackDao.loadFeedback(id).getTitle());

        await((Answer<BaseEntity> a) -> repository.submitContent("" + id, "still", "", a));
        Answer<Feedback> detail = await(a -> repository.getFeedbackDetail(id, a));
        assertEquals("Pocket", detail.body.getDeviceModel());
        assertEquals("still", detail.body.getExtras().get(0).getContent());

        assertEquals(0, await((Answer<BaseEntity> a) -> repository.closeFeedback("" + id, a)).body.errcode);
        // After closing, the server's detail reports deal status 4, and the cached row must show 4
        // as well.
        assertEquals(4, await((Answer<Feedback> a) -> repository.getFeedbackDetail(id, a)).body.getDealStatus());
        assertEquals(4, repository.feedbackDao.loadFeedback(id).getDealStatus());
        Answer<BaseEntity> late = await(a -> repository.submitContent("" + id, "again", "", a));
        assertTrue(late.errorCode == Backends.FEEDBACK_SUBMIT_FAILED);
    }
}
