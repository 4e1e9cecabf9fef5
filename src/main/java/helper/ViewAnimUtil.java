package helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.airbnb.lottie.LottieAnimationView;
import com.dorratec.camplus.R;

/**
 * The camera screen's small view animations: pulses, slides and the record button's Lottie.
 */
public class ViewAnimUtil {

    public static void cancelAnimator(Animator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /** Alpha through the given values over duration ms, repeated until cancelled. */
    public static Animator createPulse(View view, long duration, float... alphas) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, alphas);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /** Horizontal slide from one translation to another. */
    public static Animator createTranslation(View view, long duration, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to);
        animator.setDuration(duration);
        return animator;
    }

    /** Shows the drawable on the button with the animation stopped at the given frame. */
    public static void setLottieDrawable(LottieAnimationView view, @DrawableRes int drawableRes, int frame) {
        view.cancelAnimation();
        view.setImageResource(drawableRes);
        if (view.getComposition() != null) {
            view.setFrame(frame);
        }
    }

    /** Plays the animation once so that it lasts duration ms. */
    public static void playLottie(LottieAnimationView view, boolean fromStart, long duration) {
        if (view.getComposition() == null || duration <= 0) {
            return;
        }
        view.setSpeed(view.getDuration() / (float) duration);
        if (fromStart) {
            view.setProgress(0f);
        }
        view.playAnimation();
    }

    /** Active plays the animation (with none, shows the stop look); inactive stops it at its start. */
    public static void toggleLottie(LottieAnimationView view, boolean active) {
        if (view.getComposition() == null) {
            view.setForeground(active ? view.getContext().getDrawable(R.drawable.icon_camera_recording) : null);
        }
        if (active) {
            view.setSpeed(1f);
            view.playAnimation();
        } else {
            view.cancelAnimation();
            view.setProgress(0f);
        }
    }
}
