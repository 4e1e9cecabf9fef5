/*
 * Lets the user add text and images to an existing feedback and submit them. The description field
 * and the image view both call refreshSubmitState, so the commit button follows the current input.
 * Picked images come back through onActivityResult, which hands them to the image view; any
 * message it returns becomes a toast via errorMessage. Submitting calls submitContent on the
 * activity-owned FeedbackViewModel, and the screen then reacts to its LiveData. submitting shows
 * or hides a waiting dialog, contentError shows a title-only dialog, and a true commitSucceeded
 * pops back.
 */
package com.dorratec.camplus.ui.setup.feedback;

import app.account.nav.ViewModelUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.FeedbackEditAddFragBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.WaitingDialog;

import navigation.NavigationUtils;

public class FeedbackEditAddFragment extends BaseBindingFragment {

    public FeedbackEditAddFragBinding binding;

    public FeedbackViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.me_feedback_edit_add_frag;
    }

    @Override
    public void initBinding(ViewDataBinding binding) {
        this.binding = (FeedbackEditAddFragBinding) binding;
        this.binding.setHandler(new EditActionHandler());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the image view, which returns text only when there is
        // something to report; an empty result shows nothing.
        String msg = binding.imagesView.handleActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(msg)) {
            // Setting errorMessage reuses the toast observer registered in onViewCreated.
            viewModel.errorMessage.setValue(msg);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = ViewModelUtils.getViewModel(requireActivity(), FeedbackViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        {
            viewModel.submitting.observe(getViewLifecycleOwner(), this::showWaiting);
            viewModel.contentError.observe(getViewLifecycleOwner(), this::showMessage);
            viewModel.errorMessage.observe(getViewLifecycleOwner(), ToastUtil::show);
            viewModel.commitSucceeded.observe(getViewLifecycleOwner(), this::onFinishRequested);
            viewModel.commitObserved.observe(getViewLifecycleOwner(), FeedbackEditAddFragment::onSuccessObserved);
        }

        // Only afterTextChanged does work: the button state is rechecked after each edit to the
        // description.
        binding.descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });

        // The image view gets this fragment, which pairs with onActivityResult here forwarding
        // results back to it.
        binding.imagesView.setFragment(FeedbackEditAddFragment.this);
        binding.imagesView.setOnImageChangedListener(() -> {
            refreshSubmitState();
        });
    }

    private void showWaiting(Boolean submitting) {
        // true shows the waiting dialog over the host activity and false dismisses it.
        if (submitting) {
            WaitingDialog.showDialog(getActivity());
        } else {
            WaitingDialog.dismissDialog();
        }
    }

    private void showMessage(String msg) {
        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        // The message goes in the title, and tvHeight is set to 0 on the builder before the dialog
        // is created from it.
        builder.title = msg;
        builder.tvHeight = 0;
        new SimpleCommonDialog(builder).show(getChildFragmentManager());
    }

    // Submitting is allowed once there is at least one image or non-blank text.
    public final void refreshSubmitState() {
        boolean enabled = binding.imagesView.getImages().size() > 0;
        // Text is trimmed first, so with no images and only spaces typed the button stays
        // disabled, while a single image enables it whatever the text.
        enabled = enabled || binding.descriptionEdit.getText() != null && !TextUtils.isEmpty(binding.descriptionEdit.getText().toString().trim());
        binding.commitText.setEnabled(enabled);
    }

    private void onFinishRequested(Boolean success) {
        // Only a true value navigates back; false leaves the user on the form.
        if (success) {
            NavigationUtils.navigateUpFragment(FeedbackEditAddFragment.this);
        }
    }

    public static void onSuccessObserved(Boolean success) {
    }

    public class EditActionHandler {
        public void goBack(View view) {
            NavigationUtils.navigateUp2(view);
        }

        public void submit(View view) {
            // A null Editable is sent as an empty string, so submitContent always receives
            // non-null text together with the image view's current list.
            String content = binding.descriptionEdit.getText() == null ? "" : binding.descriptionEdit.getText().toString();
            viewModel.submitContent(requireContext(), content, binding.imagesView.getImages());
        }
    }
}
