/*
 * Thin pass-throughs to Resources, ResourcesCompat and ContextCompat. The View overloads use the
 * view's context, so its theme decides theme-dependent colours and drawables.
 */
package com.dorratec.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Reads strings, colours and drawables from resources, a context or a view's context.
 */
public class ResourceUtil {

    public static String getString(Resources resources, int id) {
        return resources.getString(id);
    }

    /**
     * A null theme leaves theme attributes in a colour state list unresolved.
     */
    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, id, theme);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int getColor(View view, int id) {
        return getColor(view.getContext(), id);
    }

    public static Drawable getDrawable(View view, int id) {
        // ContextCompat.getDrawable may return null for the id.
        return ContextCompat.getDrawable(view.getContext(), id);
    }
}
