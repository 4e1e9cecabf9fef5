/*
 * Shows the feedback form for a new feedback, or for one passed in the navigation arguments, and
 * submits it through FeedbackViewModel. The view model is fetched in onAttach and the form is
 * reset in onCreate. In onViewCreated the fragment binds the view model, requests products,
 * prefills from the arguments and observes LiveData to show the feedback, a waiting dialog,
 * message dialogs and toasts, and to navigate up after success. Layout clicks go through
 * EditClickHandler, which opens option popups and forwards the picked index to the view model, or
 * collects the fields for submit. Whether commitText is enabled is worked out again by a shared
 * TextWatcher and by the product and version observers, following the feedback type.
 */
package com.dorratec.camplus.ui.setup.feedback;

import app.account.nav.ViewModelUtils;
import app.databinding.FragmentFeedbackEditBinding;
import navigation.NavigationUtils;
import popup.OptionPopupUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.data.api.entity.ProductEntity;
import com.dorratec.camplus.data.api.entity.ProductVersionEntity;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.WaitingDialog;

import java.util.Arrays;
import java.util.List;

/**
 * 新建一个反馈
 */
public class FeedbackEditFragment extends BaseBindingFragment {

    /**
     * Assigned in onBindingInflated; the watcher, click handler and observers all reach views
     * through it, so none of them may run before inflation.
     */
    public FragmentFeedbackEditBinding binding;
    /**
     * Fetched with the activity passed in, the same lookup FeedbackFragment uses before it sets
     * feedbackType, which this form then reads to pick its submit rule.
     */
    public FeedbackViewModel viewModel;

    /**
     * Attached to both titleEdit and deviceTitleEdit in bindObservers, so an edit in either field
     * recomputes the submit button state for the current type.
     */
    public final TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // 根据不同类型的反馈设置不同的提交事项
            final FeedbackSet.Type type = viewModel.feedbackType.getValue();
            // With no type chosen, the button keeps whatever state it already has.
            if (type == null) {
                return;
            }

            switch (type) {
                case ADVICE:
                case OTHER:
                    // Advice and other feedback need only a non-blank titleEdit; "  " trims to
                    // empty, so the button is disabled.
                    binding.commitText.setEnabled(!TextUtils.isEmpty(binding.titleEdit.getText().toString().trim()));
                    break;
                case FIRMWARE:
                    // Firmware feedback also needs a selected product, so it shares the check used
                    // by the product observers.
                    refreshSubmitState();
                    break;
                case SOFTWARE:
                    // Software feedback uses the device title field but does not require a
                    // product.
                    binding.commitText.setEnabled(!TextUtils.isEmpty(binding.deviceTitleEdit.getText().toString().trim()));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Inner class, so its handlers read this fragment's binding and viewModel; onBindingInflated
     * sets an instance into the layout, and each popup returns the chosen index to one of the
     * private on...Picked callbacks.
     */
    public class EditClickHandler {

        public void navigateBack(View v) {
            NavigationUtils.navigateUp2(v);
        }

        public void showTypePicker(View v) {

            // The popup receives the label's current text and colors plus the view model's label
            // id list; the chosen index goes to onTypePicked.
            OptionPopupUtil.showOptionsInPlace(
                    getContext(),
                    v,
                    binding.adviceTypeText.getText().toString(),
                    binding.adviceTypeText.getTextColors(),
                    viewModel.adviceLabelIds,
                    EditClickHandler.this::onTypePicked);
        }

        // 选择产品型号
        public void showProductPicker(View v) {

            // 重新加载一次产品
            viewModel.loadProducts(requireContext(), false);

            // productNames is read at the moment the popup opens, right after the reload request
            // above.
            OptionPopupUtil.showOptions(
                    getContext(),
                    v,
                    binding.deviceModelText.getText().toString(),
                    binding.deviceModelText.getTextColors(),
                    viewModel.productNames,
                    EditClickHandler.this::onProductPicked);
        }

        // 选择产品版本
        public void showVersionPicker(View v) {

            // 重新加载一次产品版本
            viewModel.loadProductVersions(requireContext(), false);

            // versionNames is read at the moment the popup opens, right after the version reload
            // request.
            OptionPopupUtil.showOptions(
                    getContext(),
                    v,
                    binding.deviceVersionText.getText().toString(),
                    binding.deviceVersionText.getTextColors(),
                    viewModel.versionNames,
                    EditClickHandler.this::onVersionPicked);
        }

        // 选择出现频率
        public void showPriorityPicker(View v) {

            // 弹窗出现的时候，如果下方按钮被遮挡，滑动到下方
            final int y = v.getTop() + DensityUtil.dpToPx(210.0F) - binding.contentScroll.getHeight() - binding.commitText.getHeight();
            // y is the scroll offset at which a 210dp area starting at v's top ends above
            // commitText; with top 600, 210dp as 630px, scroll height 1000 and button height 150,
            // y is 80, so a scroll of 0 moves to 80, while a scroll already past 80 stays put,
            // since it only ever scrolls down.
            if (y > binding.contentScroll.getScrollY()) {
                binding.contentScroll.scrollTo(0, y);
            }

            OptionPopupUtil.showOptionsInPlace(
                    getContext(),
                    v,
                    binding.appearRateText.getText().toString(),
                    binding.appearRateText.getTextColors(),
                    viewModel.rateLabelIds,
                    EditClickHandler.this::onPriorityPicked);
        }

        /**
         * Reads every text field whatever the type, plus the images list, and passes them with the
         * bound feedback to submitNewFeedback; the screen reacts through the observers registered
         * in onViewCreated.
         */
        public void submit(View v, final Feedback feedback) {

            viewModel.submitNewFeedback(
                    requireContext(),
                    feedback,
                    readText(binding.titleEdit),
                    readText(binding.contentEdit),
                    readText(binding.deviceTitleEdit),
                    readText(binding.deviceContentEdit),
                    readText(binding.contactEdit),
                    binding.imagesList.getImages()
            );
        }

        private void onTypePicked(int index) {

            viewModel.selectAdviceType(index);
        }

        private void onProductPicked(int index) {

            // Only the product choice passes a context, as the loadProducts calls do.
            viewModel.selectProduct(requireContext(), index);
        }

        private void onVersionPicked(int index) {

            viewModel.selectVersion(index);
        }

        private void onPriorityPicked(int index) {

            viewModel.selectRate(index);
        }

        /**
         * Gives "" for a null Editable and keeps spaces, unlike the watcher, which trims.
         */
        public final String readText(@NonNull EditText et) {

            return et.getText() == null ? "" : et.getText().toString();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback_edit;
    }

    @Override
    public void onBindingInflated(ViewDataBinding binding) {
        // The handler is set here so the layout's click bindings have a target before the view is
        // used.
        this.binding = (FragmentFeedbackEditBinding) binding;
        this.binding.setHandler(new EditClickHandler());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The images list interprets the picker result itself; a non-empty message is posted to
        // errorMessage and so shows as a toast through the observer.
        String msg = binding.imagesList.handleActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(msg)) {
            viewModel.errorMessage.setValue(msg);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // onAttach runs before onCreate, so viewModel is ready for resetForm.
        viewModel = ViewModelUtils.getViewModel(requireActivity(), FeedbackViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs once per fragment instance, so a view rebuilt when coming back from the
        // back stack keeps the form state.
        viewModel.resetForm();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.setViewModel(viewModel);
        // 加载数据
        viewModel.loadProducts(requireContext(), true);

        // Arguments with a Feedback switch the form to editing it; otherwise the reset form stays
        // empty.
        if (getArguments() != null) {
            final Feedback feedback =
                    FeedbackEditFragmentArgs.fromBundle(getArguments()).getFeedback();
            if (feedback != null) {
                viewModel.loadFeedbackForEdit(feedback);
            }
        }

        final FeedbackEditFragment fragment = this;

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again with a new view.
        viewModel.editingFeedback.observe(getViewLifecycleOwner(), fragment::showFeedback);
        viewModel.submitting.observe(getViewLifecycleOwner(), fragment::showLoading);
        viewModel.contentError.observe(getViewLifecycleOwner(), fragment::showMessageDialog);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), ToastUtil::show);
        // A true commitSucceeded navigates up through onPickImageRequested.
        viewModel.commitSucceeded.observe(getViewLifecycleOwner(), fragment::onPickImageRequested);
        binding.imagesList.setFragment(fragment);

        // 初始化数据绑定
        bindObservers();
    }

    /**
     * Fills both the general and the device title/content pairs with the same values, so whichever
     * pair the type uses shows the feedback.
     */
    private void showFeedback(Feedback feedback) {

        if (feedback == null) {
            return;
        }

        // Content made only of spaces is shown as empty; any other content keeps its spaces.
        String content =
                TextUtils.isEmpty(feedback.getContent().trim()) ?
                        "" :
                        feedback.getContent();

        String contact =
                TextUtils.isEmpty(feedback.getContact().trim()) ?
                        "" :
                        feedback.getContact();

        binding.titleEdit.setText(feedback.getTitle());
        binding.contentEdit.setText(content);
        binding.deviceTitleEdit.setText(feedback.getTitle());
        binding.deviceContentEdit.setText(content);
        binding.contactEdit.setText(contact);

        if (!TextUtils.isEmpty(feedback.getImages())) {
            // The stored images are a comma-joined string; " a.jpg, b.jpg " trims to "a.jpg,
            // b.jpg" and splits into "a.jpg" and " b.jpg", since only the ends are trimmed.
            final String[] split = feedback.getImages().trim().split(",");
            final List<String> urls = Arrays.asList(split);

            binding.imagesList.setImages(urls);
        }
    }

    private void showLoading(Boolean b) {

        if (b) {
            WaitingDialog.show(getActivity());
        } else {
            WaitingDialog.dismiss();
        }
    }

    private void showMessageDialog(String msg) {

        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        builder.content = msg;
        builder.tvHeight = 0;
        new SimpleCommonDialog(builder).show(getChildFragmentManager());
    }

    private void onPickImageRequested(Boolean b) {

        if (b) {
            NavigationUtils.navigateUpFragment(this);
        }
    }

    /**
     * Enables submit only when the selected product has a non-empty title and deviceTitleEdit is
     * non-blank; a product titled "X" with title "  " stays disabled.
     */
    public final void refreshSubmitState() {

        String product = viewModel.selectedProduct.getValue() == null ? "" : viewModel.selectedProduct.getValue().title;
        String title = binding.deviceTitleEdit.getText().toString().trim();

        boolean enable = !TextUtils.isEmpty(product) && !TextUtils.isEmpty(title);
        binding.commitText.setEnabled(enable);
    }

    /**
     * Only firmware feedback depends on the product, so other types ignore the change.
     */
    private void onProductChanged(ProductEntity product) {

        final FeedbackSet.Type type = viewModel.feedbackType.getValue();
        if (FeedbackSet.Type.FIRMWARE == type) {
            refreshSubmitState();
        }
    }

    /**
     * A version change repeats the same check, which looks only at product and title.
     */
    private void onProductVersionChanged(ProductVersionEntity version) {

        final FeedbackSet.Type type = viewModel.feedbackType.getValue();
        if (FeedbackSet.Type.FIRMWARE == type) {
            refreshSubmitState();
        }
    }

    /**
     * Called at the end of onViewCreated, so the watcher goes onto this view's edit texts and the
     * observers follow the current view lifecycle.
     */
    public final void bindObservers() {

        binding.titleEdit.addTextChangedListener(contentWatcher);
        binding.deviceTitleEdit.addTextChangedListener(contentWatcher);

        // 选择产品时回调
        viewModel.selectedProduct.observe(getViewLifecycleOwner(),
                this::onProductChanged);

        // 选择产品版本时回调
        viewModel.selectedVersion.observe(getViewLifecycleOwner(),
                this::onProductVersionChanged);
    }
}
