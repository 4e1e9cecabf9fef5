/*
 * Carries one optional navigation argument, a Feedback stored under the key "feedback", to the
 * feedback edit screen. Instances come from fromBundle, fromSavedStateHandle or the Builder, and
 * each keeps the value in one untyped map keyed by argument name. toBundle and toSavedStateHandle
 * write that map back out, and equals, hashCode and toString read it through getFeedback.
 */
package com.dorratec.camplus.ui.setup.feedback;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.dorratec.camplus.data.database.model.Feedback;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 编辑页界面参数
 */
public class FeedbackEditFragmentArgs implements NavArgs {
    /**
     * Maps argument name to value; a missing key and a key mapped to null are kept apart, and
     * equals relies on that difference.
     */
    public final HashMap arguments = new HashMap();

    public FeedbackEditFragmentArgs() {
    }

    /**
     * Copies the entries, so later puts on the passed map, such as further Builder calls after
     * build, do not reach this instance.
     */
    public FeedbackEditFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FeedbackEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FeedbackEditFragmentArgs __result = new FeedbackEditFragmentArgs();
        // Lets the bundle unmarshal the Feedback with the class loader that loaded this class.
        bundle.setClassLoader(FeedbackEditFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("feedback")) {
            Feedback feedback;
            // The check is on the declared class, not on the stored value, so it gives the same
            // answer on every call.
            if (Parcelable.class.isAssignableFrom(Feedback.class) || Serializable.class.isAssignableFrom(Feedback.class)) {
                feedback = (Feedback) bundle.get("feedback");
            } else {
                throw new UnsupportedOperationException(Feedback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("feedback", feedback);
        } else {
            // An absent key still yields an entry, so args read from a bundle always report the
            // key as present.
            __result.arguments.put("feedback", null);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FeedbackEditFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        FeedbackEditFragmentArgs __result = new FeedbackEditFragmentArgs();
        if (savedStateHandle.contains("feedback")) {
            Feedback feedback;
            feedback = savedStateHandle.get("feedback");
            __result.arguments.put("feedback", feedback);
        } else {
            __result.arguments.put("feedback", null);
        }
        return __result;
    }

    /**
     * @return 意见反馈
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public Feedback getFeedback() {
        return (Feedback) arguments.get("feedback");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("feedback")) {
            Feedback feedback = (Feedback) arguments.get("feedback");
            // A null value takes this branch whatever Feedback implements, so it is stored through
            // putParcelable.
            if (Parcelable.class.isAssignableFrom(Feedback.class) || feedback == null) {
                __result.putParcelable("feedback", (Parcelable) Parcelable.class.cast(feedback));
            } else if (Serializable.class.isAssignableFrom(Feedback.class)) {
                __result.putSerializable("feedback", (Serializable) Serializable.class.cast(feedback));
            } else {
                throw new UnsupportedOperationException(Feedback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Args built without ever calling setFeedback still produce a bundle that holds the
            // key, with a null value.
            __result.putSerializable("feedback", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("feedback")) {
            Feedback feedback = (Feedback) arguments.get("feedback");
            if (Parcelable.class.isAssignableFrom(Feedback.class) || feedback == null) {
                __result.set("feedback", (Parcelable) Parcelable.class.cast(feedback));
            } else if (Serializable.class.isAssignableFrom(Feedback.class)) {
                __result.set("feedback", (Serializable) Serializable.class.cast(feedback));
            } else {
                throw new UnsupportedOperationException(Feedback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // As in toBundle, the key is written with null when the map never held it.
            __result.set("feedback", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FeedbackEditFragmentArgs that = (FeedbackEditFragmentArgs) object;
        // Example: new Builder().build() lacks the key while fromBundle(new Bundle()) maps it to
        // null, so the two are unequal here even though both getFeedback calls return null.
        if (arguments.containsKey("feedback") != that.arguments.containsKey("feedback")) {
            return false;
        }
        return getFeedback() != null ? getFeedback().equals(that.getFeedback()) : that.getFeedback() == null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // With no feedback this gives 31 * 1 + 0 = 31; otherwise 31 plus the Feedback's own hash.
        result = 31 * result + (getFeedback() != null ? getFeedback().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "FeedbackEditFragmentArgs{"
                + "feedback=" + getFeedback()
                + "}";
    }

    /**
     * Builds args step by step; the copy constructor seeds it from existing args so one value can
     * be replaced.
     */
    public static final class Builder {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull FeedbackEditFragmentArgs original) {
            // Copies the map entries but shares the Feedback object itself.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public FeedbackEditFragmentArgs build() {
            // Each call copies the current map, so build can run repeatedly and the built
            // instances never share it.
            FeedbackEditFragmentArgs __result = new FeedbackEditFragmentArgs(arguments);
            return __result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setFeedback(@Nullable Feedback feedback) {
            // Passing null stores an explicit null entry, unlike never calling this, which leaves
            // the key out.
            this.arguments.put("feedback", feedback);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public Feedback getFeedback() {
            return (Feedback) arguments.get("feedback");
        }
    }
}
