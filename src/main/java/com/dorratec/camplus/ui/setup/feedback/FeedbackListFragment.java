/*
 * Paged list of the user's feedback built on BaseListFragment. The base class gets the adapter,
 * the layout manager, and the paged list and network state from FeedbackViewModel; refresh and
 * loadMore are forwarded to it. Tapping a row stores the feedback id in currentPage and navigates
 * to the detail screen, which shares the same view model lookup.
 */
package com.dorratec.camplus.ui.setup.feedback;

import app.account.nav.ViewModelUtils;
import app.databinding.FeedbackItemBinding;
import app.list.BindingViewHolder;
import paging.PagedAdapter;
import navigation.NavigationUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.camplus.R;
import com.dorratec.camplus.data.common.PagingRequestHelper;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.camplus.ui.common.list.BaseListFragment;

public class FeedbackListFragment extends BaseListFragment<Feedback> {

    public FeedbackViewModel viewModel;

    @Override
    public void initViews() {
        setTitle(getContext().getString(R.string.help_my_feedback));
        setBackVisible(true);
    }

    @Override
    public void initData() {
        // Same activity-based lookup as the other feedback screens; getPagedList, getRequestState,
        // refresh and loadMore all depend on it being set.
        viewModel = ViewModelUtils.getViewModel(requireActivity(), FeedbackViewModel.class);
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public PagedAdapter<Feedback> createAdapter() {
        FeedbackAdapter adapter = new FeedbackAdapter();
        // Row clicks go to onFeedbackClick with the position and the item, which may be null.
        adapter.itemListener = this::onFeedbackClick;
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerFactory.create(getContext(), RecyclerView.VERTICAL);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public LiveData<PagedList<Feedback>> getPagedList() {
        return viewModel.getFeedbackPages();
    }

    @Override
    public LiveData<PagingRequestHelper.NetworkState> getRequestState() {
        return viewModel.getPagingStatus();
    }

    @Override
    public void refresh() {
        viewModel.refreshListing();
    }

    @Override
    public void loadMore() {
        // Loading more is mapped to the view model's retry.
        viewModel.retryLoad();
    }

    private void onFeedbackClick(View v, int position, @Nullable Feedback feedback) {
        // A null item, such as a paging placeholder, is ignored.
        if (feedback == null) {
            return;
        }
        // currentPage holds the feedback id, not a page number.
        viewModel.currentPage.setValue(feedback.getId());
        NavigationUtils.navigate2(v, R.id.action_feedbackListFragment_to_feedbackDetailFragment);
    }

    public static class FeedbackAdapter extends PagedAdapter<Feedback> {

        public FeedbackAdapter() {
            super(diffCallback);
        }

        /**
         * Rows count as the same item by id and are rebound only when equals differs.
         */
        public static final DiffUtil.ItemCallback<Feedback> diffCallback =
                new DiffUtil.ItemCallback<Feedback>() {
                    @Override
                    public boolean areItemsTheSame(@NonNull Feedback oldItem, @NonNull Feedback newItem) {

                        return oldItem.getId() == newItem.getId();
                    }

                    @Override
                    public boolean areContentsTheSame(@NonNull Feedback oldItem, @NonNull Feedback newItem) {

                        return oldItem.equals(newItem);
                    }
                };

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.me_feedback_item;
        }

        @Override
        public void bindItem(BindingViewHolder holder, int position) {

            final FeedbackItemBinding binding = (FeedbackItemBinding) holder.binding;
            // getItem may return null for a placeholder; the row keeps its previous values then.
            Feedback feedback = getItem(position);
            if (feedback != null) {
                binding.setStatusMessage(feedback.getTitle());
                // The numeric status becomes a string to match the api names, so 3 gives "3" and
                // ING; a value outside 1 to 4 gives null.
                binding.setDealStatus(FeedbackSet.DealStatus.from("" + feedback.getDealStatus()));
            }
        }
    }
}
