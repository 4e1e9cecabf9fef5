package app.repository;

import com.dorratec.camplus.data.database.DatabaseHelper;
import com.dorratec.camplus.data.database.dao.FeedbackDao;
import com.dorratec.camplus.data.database.model.Feedback;

public class FeedbackRepository {
    public final FeedbackDao feedbackDao;
    /**
     * Volatile is required by the double-checked locking in getInstance, so other threads see a
     * fully constructed instance.
     */
    public static volatile FeedbackRepository instance;

    public FeedbackRepository() {
        feedbackDao = DatabaseHelper.getInstance().getDataBase().feedbackDao();
    }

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

    public void updateFeedbackIfChanged(Feedback newData)
    {
        // Only updates an existing row with the same id; unknown ids are never inserted. The
        // stored title must be non-null, and an unchanged row causes no write.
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


}
