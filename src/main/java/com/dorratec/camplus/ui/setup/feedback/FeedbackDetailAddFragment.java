/*
 * Lists the extra entries added to a feedback, each with up to three rounded thumbnails. onAttach
 * looks up FeedbackViewModel with the activity as owner and creates the adapter. onViewCreated
 * then observes feedbackExtras and hands each emitted list to that adapter. Every entry uses the
 * same item layout. Both objects must exist before the view is created, which is why they are made
 * in onAttach. The header's back action pops the navigation stack.
 */
package com.dorratec.camplus.ui.setup.feedback;

import app.account.nav.ViewModelUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FeedbackDetailAddBinding;
import app.databinding.FeedbackDetailAddItemBinding;
import app.list.BaseBindingAdapter;
import app.list.BindingViewHolder;

import com.dorratec.camplus.R;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.image.Images;

import java.util.List;

import navigation.NavigationUtils;

public class FeedbackDetailAddFragment extends BaseBindingFragment {

    public FeedbackDetailAddBinding binding;
    public FeedbackDetailAddAdapter adapter;
    public FeedbackViewModel viewModel;

    private void submitList(List<Feedback.Extras> list) {
        // Replaces the adapter's whole item list with each list emitted by feedbackExtras.
        adapter.setItems(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_feedback_detail_add_frag;
    }

    @Override
    public void initBinding(ViewDataBinding binding) {
        this.binding = (FeedbackDetailAddBinding) binding;
        // The binding's detail variable gets the click handler so the layout's back button can
        // call goBack.
        this.binding.setDetail(new AddFeedbackClickHandler());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = ViewModelUtils.getViewModel(requireActivity(), FeedbackViewModel.class);
        adapter = new FeedbackDetailAddAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, even
        // if the fragment itself is kept on the back stack.
        viewModel.feedbackExtras.observe(getViewLifecycleOwner(), this::submitList);

        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvList.setAdapter(adapter);
    }

    public static class AddFeedbackClickHandler {

        public void goBack(View view) {
            NavigationUtils.navigateUp2(view);
        }
    }

    public static class FeedbackDetailAddAdapter extends BaseBindingAdapter<Feedback.Extras> {

        @Override
        public int getLayoutId(int viewType) {
            // Every row uses the same layout, so viewType is ignored.
            return R.layout.me_feedback_detail_add_item;
        }

        @Override
        public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
            FeedbackDetailAddItemBinding binding = (FeedbackDetailAddItemBinding) holder.binding;
            Feedback.Extras item = getItem(position);
            binding.setExtras(item);

            // Files is a comma-separated list of image URLs; at most three are shown.
            if (!TextUtils.isEmpty(item.getFiles())) {
                // For "a.jpg,b.jpg" this gives two URLs: the first two thumbnails load and the
                // third is set INVISIBLE. INVISIBLE keeps its slot in the row so the others do not
                // shift, while an empty string hides the whole container with GONE.
                String[] images = item.getFiles().trim().split(",");
                binding.imageContainer.setVisibility(View.VISIBLE);
                // Corners are rounded by 8dp, converted to pixels for the current screen density.
                Images.loadRounded(binding.imageOne, images[0], DensityUtil.dp2px(8.0F));
                if (images.length > 1) {
                    // Visibility is set on both branches because rows are recycled: a holder that
                    // showed three images must hide the extra ones when it is rebound to an entry
                    // with fewer.
                    binding.imageTwo.setVisibility(View.VISIBLE);
                    Images.loadRounded(binding.imageTwo, images[1], DensityUtil.dp2px(8.0F));
                } else {
                    binding.imageTwo.setVisibility(View.INVISIBLE);
                }
                if (images.length > 2) {
                    binding.imageThree.setVisibility(View.VISIBLE);
                    Images.loadRounded(binding.imageThree, images[2], DensityUtil.dp2px(8.0F));
                } else {
                    binding.imageThree.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.imageContainer.setVisibility(View.GONE);
            }
        }
    }

}
