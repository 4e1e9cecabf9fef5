/*
 * Provides the single argument-free navigation action from the feedback list screen to the detail
 * screen, built on ActionOnlyNavDirections.
 */
package app.feedback.nav;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorratec.stacam.R;

public class FeedbackListFragmentDirections {
  @NonNull
  public static NavDirections toFeedbackDetailFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackListFragment_to_feedbackDetailFragment);
  }
}
