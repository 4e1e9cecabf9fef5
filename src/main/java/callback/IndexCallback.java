package callback;

import android.view.View;

/**
 * Told of a click on the item at a position of a list.
 */
public interface IndexCallback<T> {

    void onItemClick(View view, int position, T item);

    default void onClick(View view, int position, T item) {
        onItemClick(view, position, item);
    }
}
