/*
 * Builds the navigation actions that leave the feedback screen: an argument-free action to the
 * list screen and a builder action to the edit screen that carries an optional Feedback. The
 * builder keeps its argument in a map until the navigation component reads getActionId and
 * getArguments. Its equals and hashCode let two pending actions with the same feedback compare
 * equal.
 */
package app.feedback.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.stacam.R;

import java.io.Serializable;
import java.util.HashMap;

public class FeedbackFragmentDirections {
  @NonNull
  public static FeedbackToEditAction toFeedbackEdit() {
    return new FeedbackToEditAction();
  }

  @NonNull
  public static NavDirections toFeedbackListFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackFragment_to_feedbackListFragment);
  }

  public static class FeedbackToEditAction implements NavDirections {
    /**
     * Stores arguments by name. setFeedback(null) still adds the key, so equals tells it apart
     * from a fresh instance that has no key.
     */
    public final HashMap value = new HashMap();

    public FeedbackToEditAction() {
    }

    @NonNull
    public FeedbackToEditAction setFeedback(@Nullable Feedback feedback) {
      this.value.put("feedback", feedback);
      return this;
    }

    @Nullable
    public Feedback getFeedback() {
      return (Feedback) value.get("feedback");
    }

    @Override
    public int getActionId() {
      return R.id.action_fragment_feedback_to_fragment_feedback_edit;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (value.containsKey("feedback")) {
        Feedback feedback = (Feedback) value.get("feedback");
        // An explicit null is stored through putParcelable whatever Feedback implements. A
        // non-null value goes in as Parcelable or, failing that, as Serializable; otherwise the
        // call throws.
        if (Parcelable.class.isAssignableFrom(Feedback.class) || feedback == null) {
          __result.putParcelable("feedback", (Parcelable) Parcelable.class.cast(feedback));
        } else if (Serializable.class.isAssignableFrom(Feedback.class)) {
          __result.putSerializable("feedback", (Serializable) Serializable.class.cast(feedback));
        } else {
          throw new UnsupportedOperationException(Feedback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When setFeedback was never called, the bundle still gets a null "feedback" entry.
        __result.putSerializable("feedback", null);
      }
      return __result;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FeedbackToEditAction that = (FeedbackToEditAction) object;
      // Key presence is compared before the values because a missing key and a null value both
      // make getFeedback return null.
      if (value.containsKey("feedback") != that.value.containsKey("feedback")) {
        return false;
      }
      if (getFeedback() != null ? !getFeedback().equals(that.getFeedback()) : that.getFeedback() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFeedback() != null ? getFeedback().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFragmentFeedbackToFragmentFeedbackEdit(actionId=" + getActionId() + "){"
          + "feedback=" + getFeedback()
          + "}";
    }
  }
}
