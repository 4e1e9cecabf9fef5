/*
 * Room access to Feedback rows: a paged newest-first listing, a single lookup by id, list or
 * varargs upserts that replace rows with the same primary key, and a delete of every row.
 */
package com.dorratec.camplus.data.database.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorratec.camplus.data.database.model.Feedback;

import java.util.List;

@Dao
public interface FeedbackDao {

    @Query("DELETE FROM Feedback")
    void deleteFeedback();

    /**
     * A DataSource.Factory lets the paging library load pages on demand, ordered by createAt from
     * newest to oldest.
     */
    @Query("SELECT * FROM Feedback ORDER BY createAt DESC")
    DataSource.Factory<Integer, Feedback> loadFeedbackList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFeedback(List<Feedback> feedbacks);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFeedback(Feedback... feedbacks);

    /**
     * Returns null when no feedback has this id.
     */
    @Query("SELECT * FROM Feedback WHERE id = :feedbackId")
    Feedback loadFeedback(int feedbackId);
}
