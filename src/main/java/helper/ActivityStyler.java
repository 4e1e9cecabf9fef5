package helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.dorratec.common.util.StatusBarUtil;
import com.dorratec.ui.BottomListDialog;

/**
 * Screen styling shared by the app's pages: content drawn under a transparent status bar with
 * the title bar moved down by the bar's height, and the bottom list sheet the pages open.
 */
public class ActivityStyler {

    /** Draws the page under a transparent status bar and moves the title bar below it. */
    public static void fitStatusBar(Activity activity, View titleBar) {
        StatusBarUtil.setStatusBarTranslucent(activity.getWindow(), true);
        if (titleBar == null) return;
        int inset = statusBarHeight(activity);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += inset;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + inset,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    public static void fitTitleBar(Activity activity, View titleBar) {
        fitStatusBar(activity, titleBar);
    }

    public static void applyTitleBar(Activity activity, View titleBar) {
        fitStatusBar(activity, titleBar);
    }

    public static void apply(Activity activity, View titleBar) {
        fitStatusBar(activity, titleBar);
    }

    public static void applyStyle(Activity activity, View titleBar) {
        fitStatusBar(activity, titleBar);
    }

    /** Colours the status bar; a title bar, when given, is fitted below a transparent bar instead. */
    public static void applyStatusBar(Activity activity, View titleBar, int color) {
        if (titleBar != null) {
            fitStatusBar(activity, titleBar);
        } else {
            StatusBarUtil.setStatusBarColor(activity.getWindow(), color);
        }
    }

    /** A bottom list sheet in the app's light style. */
    public static BottomListDialog bottomListBuilder(Context context) {
        return BottomListDialog.newInstance(false);
    }

    public static BottomListDialog newBottomList(Context context) {
        return bottomListBuilder(context);
    }

    public static BottomListDialog bottomListDialog(Context context) {
        return bottomListBuilder(context);
    }

    private static int statusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
