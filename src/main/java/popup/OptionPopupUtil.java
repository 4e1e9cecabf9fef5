/*
 * Shows a modal ListPopupWindow of string options anchored at a view. Both public entry points
 * feed the private show method. The first takes the strings as given and places the list below the
 * anchor. The second resolves resource ids to strings first, then shifts the list up over the
 * anchor. The returned popup lets the caller dismiss it.
 */
package popup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of options popped up at a field: a tap calls back with the option's index and closes the
 * list. The option equal to the field's current text is shown checked.
 */
public class OptionPopupUtil {

    public interface OnOptionSelected {
        void onSelected(int index);
    }

    /**
     * Options below the anchor.
     */
    public static ListPopupWindow showOptions(Context context, View anchor, String current, ColorStateList textColors,
                                              List<String> options, OnOptionSelected callback) {
        return show(context, anchor, current, textColors, options, callback, false);
    }

    /**
     * Options given as string resources, laid over the anchor.
     */
    public static ListPopupWindow showOptionsInPlace(Context context, View anchor, String current, ColorStateList textColors,
                                                     List<Integer> labelIds, OnOptionSelected callback) {
        List<String> options = new ArrayList<>();
        for (int id : labelIds) {
            options.add(context.getString(id));
        }
        return show(context, anchor, current, textColors, options, callback, true);
    }

    private static ListPopupWindow show(Context context, View anchor, String current, ColorStateList textColors,
                                        List<String> options, OnOptionSelected callback, boolean inPlace) {
        ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        // The adapter overrides only the text colour; the single-choice row layout supplies the
        // check mark.
        popup.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(textColors);
                return view;
            }
        });
        if (inPlace) {
            // Moving up by the anchor's height puts the list's top where the anchor's top is, so
            // the list covers the field.
            popup.setVerticalOffset(-anchor.getHeight());
        }
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is dismissed before the callback runs, so it closes whatever the callback
            // then does.
            popup.dismiss();
            callback.onSelected(position);
        });
        popup.show();
        // The check is set only after show(), because the list view exists only once the popup is
        // shown. indexOf matches the first equal option, and a current text that is not in the
        // list leaves nothing checked.
        int checked = options.indexOf(current);
        if (checked >= 0 && popup.getListView() != null) {
            popup.getListView().setChoiceMode(android.widget.AbsListView.CHOICE_MODE_SINGLE);
            popup.getListView().setItemChecked(checked, true);
        }
        return popup;
    }
}
