/*
 * Builds the navigation actions that leave the feedback detail screen. Two factories return
 * argument-free ActionOnlyNavDirections for the add destinations. The edit action is a mutable
 * builder: its optional Feedback argument sits in a map, is set through the chained setFeedback,
 * and is written into a Bundle under the "feedback" key when the navigation component calls
 * getArguments.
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

public class FeedbackDetailFragmentDirections {
  @NonNull
  public static FeedbackDetailToEditAction toFeedbackEdit() {
    return new FeedbackDetailToEditAction();
  }

  @NonNull
  public static NavDirections toFeedbackDetailAddFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackDetailFragment_to_feedbackDetailAddFragment);
  }

  @NonNull
  public static NavDirections toFeedbackEditAddFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackDetailFragment_to_feedbackEditAddFragment);
  }

  public static class FeedbackDetailToEditAction implements NavDirections {
    /**
     * Holds arguments by name. An absent "feedback" key means it was never set, which equals and
     * getArguments treat differently from a key set to null.
     */
    public final HashMap value = new HashMap();

    public FeedbackDetailToEditAction() {
    }

    @NonNull
    public FeedbackDetailToEditAction setFeedback(@Nullable Feedback feedback) {
      this.value.put("feedback", feedback);
      return this;
    }

    @Nullable
    public Feedback getFeedback() {
      return (Feedback) value.get("feedback");
    }

    @Override
    public int getActionId() {
      return R.id.action_feedbackDetailFragment_to_feedbackEditFragment;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (value.containsKey("feedback")) {
        Feedback feedback = (Feedback) value.get("feedback");
        // A null feedback takes the Parcelable branch whatever Feedback implements, so an explicit
        // null is still stored under the key. UnsupportedOperationException is thrown only for a
        // non-null value whose class is neither Parcelable nor Serializable.
        if (Parcelable.class.isAssignableFrom(Feedback.class) || feedback == null) {
          __result.putParcelable("feedback", (Parcelable) Parcelable.class.cast(feedback));
        } else if (Serializable.class.isAssignableFrom(Feedback.class)) {
          __result.putSerializable("feedback", (Serializable) Serializable.class.cast(feedback));
        } else {
          throw new UnsupportedOperationException(Feedback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // A feedback that was never set still yields a null "feedback" entry, so the receiving
        // screen always finds the key.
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
      FeedbackDetailToEditAction that = (FeedbackDetailToEditAction) object;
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
      // Uses the usual 31-multiplier combination. With a null feedback the result is 31 * 31 +
      // actionId, that is 961 + actionId.
      result = 31 * result + (getFeedback() != null ? getFeedback().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFeedbackDetailFragmentToFeedbackEditFragment(actionId=" + getActionId() + "){"
          + "feedback=" + getFeedback()
          + "}";
    }
  }
}
