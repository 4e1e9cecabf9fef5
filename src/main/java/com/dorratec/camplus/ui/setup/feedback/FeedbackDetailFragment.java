/*
 * Shows one feedback entry with its status, text and up to three images, and offers the actions
 * that fit its handling status. Data comes from the activity-owned FeedbackViewModel. A change to
 * currentPage triggers loadFeedbackDetail, and detailStatus switches the status view between
 * loading, error and hidden. feedbackDetail fills the binding, and submitting toggles the same
 * loading view. User actions go through DetailActionHandler, which opens a bottom menu built from
 * the deal status. It then either navigates or asks for confirmation before calling the view
 * model.
 */
package com.dorratec.camplus.ui.setup.feedback;

import app.account.nav.ViewModelUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.databinding.FeedbackDetailBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.data.common.PagingRequestHelper;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.image.Images;
import com.dorratec.ui.BottomListDialog;

import bottomlist.BottomListItem;

import java.util.ArrayList;

import navigation.NavigationUtils;

import helper.ActivityStyler;

public class FeedbackDetailFragment extends BaseBindingFragment {
    public FeedbackDetailBinding binding;
    public FeedbackViewModel viewModel;

    private void reload(View view) {
        // Matches the error listener's signature, so the tapped view is accepted and ignored.
        viewModel.refreshPage();
    }

    private void onTypeSelected(Integer newType) {
        // Each value posted to currentPage reloads the detail, so the value present when the view
        // is created starts the first load.
        viewModel.loadFeedbackDetail(newType);
    }

    private void renderLoadState(PagingRequestHelper.NetworkState loadState) {
        // A null state leaves the status view as it is.
        if (loadState == null) return;

        // The status is stored on the binding before the switch, so layout expressions that read
        // loadStatus change together with the status view.
        binding.setLoadStatus(loadState.status);
        // Only these three cases change the status view; any other status leaves it as it was.
        switch (loadState.status) {
            case FAILED:
                binding.statusView.showError();
                break;
            case RUNNING:
                binding.statusView.showLoading();
                break;
            case SUCCESS:
                binding.statusView.hideAll();
                break;
        }
    }

    private void renderFeedback(Feedback detail) {
        // A null detail is ignored, so the feedback already shown stays on screen.
        if (detail != null) {
            binding.setFeedback(detail);
            // Concatenating with an empty string turns the deal status into its text form, which
            // is what DealStatus.from takes; for example, a status of 2 is looked up as "2".
            binding.setDealStatus(FeedbackSet.DealStatus.from("" + detail.getDealStatus()));
            // Images is a comma-separated list of URLs; at most three are shown.
            if (!TextUtils.isEmpty(detail.getImages())) {
                // Unlike the added-entry list, these images load without rounded corners.
                // INVISIBLE keeps an empty slot for a missing second or third image, while GONE
                // drops the whole row when there are none.
                String[] images = detail.getImages().trim().split(",");
                binding.imagesLayout.setVisibility(View.VISIBLE);
                Images.load(binding.imageOneView, images[0]);
                if (images.length > 1) {
                    binding.imageTwoView.setVisibility(View.VISIBLE);
                    Images.load(binding.imageTwoView, images[1]);
                } else {
                    binding.imageTwoView.setVisibility(View.INVISIBLE);
                }
                if (images.length > 2) {
                    binding.imageThreeView.setVisibility(View.VISIBLE);
                    Images.load(binding.imageThreeView, images[2]);
                } else {
                    binding.imageThreeView.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.imagesLayout.setVisibility(View.GONE);
            }
        }
    }

    private void renderRefreshing(Boolean refreshing) {
        // Shares the status view with renderLoadState, so whichever of submitting or detailStatus
        // fires last decides what is shown.
        if (refreshing) {
            binding.statusView.showLoading();
        } else {
            binding.statusView.hideAll();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_feedback_detail_frag;
    }

    @Override
    public void initBinding(ViewDataBinding binding) {
        this.binding = (FeedbackDetailBinding) binding;
        // The layout calls its back, add and menu actions through this handler. It is an inner
        // class so it can reach the fragment's view model, context and child fragment manager.
        this.binding.setFeedbackProxy(new DetailActionHandler());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity, not this fragment, is passed as owner, matching how the other feedback
        // fragments look up FeedbackViewModel.
        viewModel = ViewModelUtils.getViewModel(requireActivity(), FeedbackViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the error view retries by setting the same page again.
        binding.statusView.setOnClickErrorListener(this::reload);

        {
            // Observers are tied to the view lifecycle, so they are removed when the view is
            // destroyed and registered anew on the next onViewCreated without piling up.
            viewModel.currentPage.observe(getViewLifecycleOwner(), this::onTypeSelected);
            viewModel.detailStatus.observe(getViewLifecycleOwner(), this::renderLoadState);
            viewModel.feedbackDetail.observe(getViewLifecycleOwner(), this::renderFeedback);
            viewModel.submitting.observe(getViewLifecycleOwner(), this::renderRefreshing);
            // Error texts from the view model are shown as toasts as they arrive.
            viewModel.errorMessage.observe(getViewLifecycleOwner(), ToastUtil::show);
        }
    }

    public class DetailActionHandler {

        public void goBack(View view) {
            NavigationUtils.navigateUp2(view);
        }

        public void openAddFeedback(View view) {
            // Opens the list of added entries, which that screen reads from feedbackExtras rather
            // than from navigation arguments.
            NavigationUtils.navigate2(view, R.id.action_feedbackDetailFragment_to_feedbackDetailAddFragment);
        }

        public void showActionMenu(View view, Feedback detail, FeedbackSet.DealStatus status) {
            // Without both a feedback and a status no menu is built.
            if (detail == null || status == null) {
                return;
            }
            ArrayList<BottomListItem> bindList = new ArrayList<>();
            Context context = view.getContext();
            ColorStateList textColorList = context.getColorStateList(R.color.selector_btn_text_color);
            BottomListDialog.OnItemClickListener listener = null;
            // Rows and their listener depend on the status. TO_BE_CONFIRM gives undo at position 0
            // and modify at position 1. ING gives a single add row, and CLOSE gives a single
            // activation row. Any other status leaves listener null, so no dialog is shown.
            switch (status) {
                case TO_BE_CONFIRM:
                    bindList.add(new BottomListItem(getContext().getString(R.string.help_undo), textColorList));
                    bindList.add(new BottomListItem(getContext().getString(R.string.help_modify), textColorList));
                    listener = position -> onUndoOrModifyChosen(detail, view, position);
                    break;
                case ING:
                    bindList.add(new BottomListItem(getContext().getString(R.string.help_feedback_add), textColorList));
                    // The position is ignored because this menu has only one row.
                    listener = position -> NavigationUtils.navigate2(view, R.id.action_feedbackDetailFragment_to_feedbackEditAddFragment);
                    break;
                case CLOSE:
                    bindList.add(new BottomListItem(getContext().getString(R.string.help_activation), textColorList));
                    listener = position -> showActivateConfirm(detail, position);
                    break;
            }

            if (listener != null) {
                // The dialog is shown through the child fragment manager, so it is tied to this
                // fragment.
                ActivityStyler.bottomListDialog(requireContext())
                        .setItems(bindList)
                        .setOnItemClickListener(listener)
                        .show(getChildFragmentManager(), BottomListDialog.class.getName());
            }
        }

        private void onUndoOrModifyChosen(Feedback detail, View view, int position) {
            // Example: tapping the modify row passes position 1, which skips the undo confirmation
            // and opens the edit screen instead.
            if (position == 0) {
                SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
                builder.title = getContext().getString(R.string.notice);
                builder.content = getContext().getString(R.string.help_undo_will_not_deal);
                // The cancel callback is empty, so only the confirm button leads to a view model
                // call.
                builder
                        .setPositiveButton(getContext().getString(R.string.confirm), true, dialog -> confirmUndo(detail, dialog))
                        .setNegativeButton(getContext().getString(R.string.cancel), dialog -> {})
                        .build().show(getChildFragmentManager());
            } else if (1 == position) {
                // feedbackType is set on the view model before navigating, so the value is already
                // present when the edit screen starts. The feedback itself travels as a navigation
                // argument.
                viewModel.feedbackType.setValue(FeedbackSet.Type.from(detail.getType()));
                Bundle bundle = new FeedbackEditFragmentArgs.Builder()
                        .setFeedback(detail)
                        .build().toBundle();
                NavigationUtils.navigateWithArgs(view, R.id.action_feedbackDetailFragment_to_feedbackEditFragment, bundle);
            }
        }

        private void confirmUndo(Feedback detail, DialogFragment dialog) {
            // Cancelling goes through the view model with a context; the dialog argument is not
            // used here.
            viewModel.cancelFeedback(requireContext(), detail);
        }

        /**
         * position is unused because the CLOSE menu has a single row; the view model is only
         * called after the user confirms.
         */
        private void showActivateConfirm(Feedback detail, int position) {
            SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
            builder.title = getContext().getString(R.string.notice);
            builder.content = getContext().getString(R.string.help_active_feedback);
            builder
                    .setPositiveButton(getContext().getString(R.string.confirm), true, dialog -> confirmActivate(detail, dialog))
                    .setNegativeButton(getContext().getString(R.string.cancel), dialog -> {})
                    .build().show(getChildFragmentManager());
        }

        private void confirmActivate(Feedback detail, DialogFragment dialog) {
            viewModel.activateFeedback(requireContext(), detail);
        }
    }
}
