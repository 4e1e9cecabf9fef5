/*
 * Entry screen for feedback: it asks the shared FeedbackViewModel whether records exist, binds it
 * for the layout, and lets the user choose a feedback type or open the list. A chosen type is
 * stored in feedbackType before navigating, so the edit form can read it.
 */
package com.dorratec.camplus.ui.setup.feedback;

import app.account.nav.ViewModelUtils;
import app.databinding.FragmentFeedbackBinding;
import navigation.NavigationUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.R;
import com.dorratec.component.fragment.BaseBindingFragment;

/**
 * 反馈入口页面，选择反馈的类型
 */
public class FeedbackFragment extends BaseBindingFragment {

    public FragmentFeedbackBinding binding;
    public FeedbackViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    /**
     * 点击响应类
     */
    public class FeedbackClickHandler {

        public void onBackClick(View v) {

            // Back closes the whole activity instead of navigating up.
            requireActivity().finish();
        }

        // 选择反馈类型
        public void onTypeSelected(View v, FeedbackSet.Type type) {

            // Set before navigating, so the edit form finds the type when its watcher first runs.
            viewModel.feedbackType.setValue(type);
            NavigationUtils.navigate2(v, R.id.action_fragment_feedback_to_fragment_feedback_edit);
        }

        // 查看反馈列表
        public void onListClick(View v) {

            NavigationUtils.navigate2(v, R.id.action_feedbackFragment_to_feedbackListFragment);
        }
    }

    @Override
    public void onBindingInflated(ViewDataBinding binding) {
        this.binding = (FragmentFeedbackBinding) binding;
        this.binding.setListener(new FeedbackClickHandler());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        viewModel = ViewModelUtils.getViewModel(requireActivity(), FeedbackViewModel.class);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 加载是否有反馈记录的数据
        viewModel.loadHasFeedbacks();
        // The layout reads the feedback state from the bound view model after the load request.
        binding.setFeedbackState(viewModel);
    }
}
