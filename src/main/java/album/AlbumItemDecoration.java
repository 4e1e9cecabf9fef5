package album;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tablet spacing of the horizontal album carousel: the first and the last card get half the free
 * width before and after them, so the snap helper can bring either end to the centre.
 */
public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int width = view.getLayoutParams().width > 0 ? view.getLayoutParams().width : view.getMeasuredWidth();
        int edge = Math.max(0, (parent.getWidth() - width) / 2);
        if (position == 0) outRect.left = edge;
        if (position == state.getItemCount() - 1) outRect.right = edge;
    }
}
