/*
 * start launches an AppServer, points NetConfiguration.SERVER_PROPERTY at its url, hands control
 * to run, and stops the server in a finally block whatever run does. run drives a fixed number of
 * steps. Each step launches any pending intent through launch, drains the main looper, and turns
 * the front activity into text with describe, which walks fragments, showing dialog windows and
 * visible TextViews. Only when that text differs from the previous step's is it printed and passed
 * to snapshot, which draws the decor view into a PNG. The screens counter links the two: run
 * increments it before printing, and snapshot names the file after it.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorratec.net.NetConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import server.AppServer;

/**
 * The host that starts the app (README, "Start the app"): Robolectric builds the Application from
 * the manifest; this starts the servers stand-in on loopback, points the app's server setting at
 * it, launches the launcher activity, lets time pass on the main looper, opens the activities the
 * app starts and prints each screen that shows (PNG under target/app-start/ where native graphics
 * loads). Not a test: it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * run compares this with the class name of the Application Robolectric built, and stops at
     * once when they differ.
     */
    private static final String MAIN_APPLICATION = "com.dorratec.camplus.MainApplication";
    /**
     * With 40 steps of 250 ms the loop lets up to 10 seconds of looper time pass. The time printed
     * for step i is i times 250, so the last step reports 9750 ms.
     */
    private static final Duration STEP = Duration.ofMillis(250);
    private static final int STEPS = 40;

    private final File out = new File("target/app-start");
    /**
     * Incremented in run before snapshot reads it, so the first screen printed is saved as
     * screen-1.png, the second as screen-2.png, and so on.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(new File("target/app-start/server"));
        // Set before run launches any activity, so code that reads this property from then on gets
        // the server's url.
        System.setProperty(NetConfiguration.SERVER_PROPERTY, server.url());
        System.out.println("Servers stand-in at " + server.url());
        try {
            // The finally block stops the server even when run throws, for example when an
            // activity's class cannot be loaded in launch.
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // A mismatch, such as a manifest that names no application class, ends the run before any
        // activity is launched.
        if (!MAIN_APPLICATION.equals(app.getClass().getName())) {
            System.out.println("Not started: " + MAIN_APPLICATION + " is not in the build yet, or the"
                    + " manifest's <application android:name> does not name it.");
            return;
        }
        // Limiting the launcher intent to the app's own package keeps resolveActivity from
        // choosing another package's launcher activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // describe never returns an empty string, so comparing with this empty start always prints
        // the first screen.
        String last = "";
        Activity activity = null;
        // Only step 0 uses the launcher intent. Later steps launch whatever the app started during
        // the previous step. When nothing was started, intent is null and activity stays the last
        // one launched.
        for (int i = 0; i < STEPS; i++) {
            if (intent != null) {
                activity = launch(app, intent);
            }
            // idle runs the tasks already due, so the screen is described after posted work such
            // as layout or fragment transactions has run.
            shadowOf(Looper.getMainLooper()).idle();
            String screen = describe(activity);
            if (!screen.equals(last)) {
                // screens is incremented before the snapshot call, so the printed number and the
                // PNG name agree.
                System.out.print("--- screen " + (++screens) + " at " + i * STEP.toMillis() + " ms\n" + screen);
                snapshot(activity);
                last = screen;
            }
            // A real 20 ms pause each step lets threads outside the main looper progress, since
            // the looper clock below only moves on command.
            Thread.sleep(20);
            // idleFor moves the paused looper clock on by 250 ms and runs every task that falls
            // due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            // Only one started intent is taken per step. If the app started two, the second is
            // launched one step later.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static Activity launch(Application app, Intent intent) throws Exception {
        // An intent that resolves to no activity is printed and yields null, and describe then
        // reports "(no activity)".
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            System.out.println("No activity in the manifest for " + intent);
            return null;
        }
        // Setting the resolved class name makes the intent explicit, so the built activity
        // receives an intent naming itself.
        intent.setClassName(app, info.activityInfo.name);
        System.out.println(">>> start " + info.activityInfo.name);
        // asSubclass throws ClassCastException when the named class is not an Activity, and that
        // exception propagates out of run.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and into a visible window, so its
        // views are laid out before describe reads them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String describe(Activity activity) {
        if (activity == null) {
            return "(no activity)";
        }
        // The first line looks like "activity x.MainActivity (finishing)\n"; fragment lines follow
        // with two spaces of indent per nesting level, and each visible text sits on its own line
        // in quotes.
        StringBuilder text = new StringBuilder("activity " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "") + "\n");
        // Only a FragmentActivity has a support fragment manager, so fragments of other activities
        // are not listed.
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ", text);
        }
        texts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void fragments(List<Fragment> list, String indent, StringBuilder text) {
        for (Fragment fragment : list) {
            text.append(indent).append("fragment ").append(fragment.getClass().getName()).append('\n');
            // A dialog draws in its own window, outside the activity's decor view, so its text is
            // gathered here and only while it is showing.
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                texts(dialog.getWindow().getDecorView(), text);
            }
            // Child fragments are listed under their parent with two more spaces of indent.
            fragments(fragment.getChildFragmentManager().getFragments(), indent + "  ", text);
        }
    }

    private static void texts(View view, StringBuilder text) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text add no line, which keeps blank labels from changing the screen
        // text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("    \"").append(((TextView) view).getText()).append("\"\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private void snapshot(Activity activity) {
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        // A decor view of zero width or height gives no PNG, since a bitmap cannot be created with
        // a zero dimension.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            out.mkdirs();
            // The file number is the current value of screens, so the PNG matches the "--- screen
            // N" line printed just before.
            File file = new File(out, "screen-" + screens + ".png");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("    png " + file);
        } catch (Exception | LinkageError e) {
            System.out.println("    no png: " + e);
        }
    }
}
