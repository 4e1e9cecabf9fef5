/*
 * Shows one of three status panels (loading, error or empty) inside a frame, or hides them all,
 * over a data-bound layout inflated at construction. Each show method first calls hideAll and then
 * makes the shared statusLayout visible plus exactly one child panel, so two panels are never
 * visible together. Images and the two boolean flags live in ObservableFields handed to the
 * binding, so setting them later updates the layout without touching views directly. Text setters
 * write straight to the bound views. Each constructor chains to the three-argument one, so
 * mBinding is set before any public method can run.
 */
package com.dorratec.accountui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.dorratec.accountui.R;

import d4.StatusViewBinding;

import resources.ResourceStrings;
import adapter.TextBindingAdapter;

import app.ui.text.FragmentUtils;

public class StatusView extends FrameLayout {
    private StatusViewBinding mBinding;

    /**
     * Handed to the binding in initView; calling set() later pushes the new drawable into the
     * layout.
     */
    private ObservableField<Drawable> mErrorImage = new ObservableField<>();
    private ObservableField<Drawable> mEmptyImage = new ObservableField<>();
    /**
     * Both flags start true, so the layout starts clickable and shows the retry button on error
     * until a setter changes them.
     */
    private final ObservableField<Boolean> mViewClickable = new ObservableField<>(true);
    private final ObservableField<Boolean> mShowButtonIfError = new ObservableField<>(true);

    public StatusView(@NonNull Context context) {
        this(context, null);
    }

    public void setEmptyImage(int id) {
        // Passing null as the theme resolves the drawable without theme attributes.
        mEmptyImage.set(getResources().getDrawable(id, null));
    }

    public void setEmptyText(String content) {
        TextBindingAdapter.setText(mBinding.emptyText, content, true);
    }

    public void setErrorImage(int id) {
        mErrorImage.set(getResources().getDrawable(id, null));
    }

    public void setErrorText(String content) {
        TextBindingAdapter.setText(mBinding.errorText, content, true);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setEmptyText(int id) {
        mBinding.emptyText.setText(ResourceStrings.getString(getResources(), id));
    }

    public void setErrorText(int id) {
        mBinding.errorText.setText(ResourceStrings.getString(getResources(), id));
    }

    public void setEmptyImage(Drawable drawable) {
        mEmptyImage.set(drawable);
    }

    public void setErrorImage(Drawable drawable) {
        mErrorImage.set(drawable);
    }

    private void initView(Context context) {
        // Attaching to this makes the inflated root the frame's child, which is why
        // setBackgroundColor colours getRoot() rather than the frame.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.base_status_view,
                this,
                true);

        mBinding.setErrorImage(mErrorImage);
        mBinding.setEmptyImage(mEmptyImage);

        mBinding.setViewClickable(mViewClickable);
        mBinding.setShowButtonIfError(mShowButtonIfError);
        // Default error and retry texts come from the core UI module's strings; setErrorText and
        // the listeners can replace or extend them afterwards.
        mBinding.errorText.setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.request_error));
        mBinding.retryButton.setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.retry_network));
        // The view starts with every panel hidden, matching STATUS_NONE.
        hideAll();
    }

    public void hideAll() {
        // Hiding the container alone would leave child visibilities stale, so each child is reset
        // too and a later show call reveals only its own panel.
        mBinding.statusLayout.setVisibility(GONE);
        mBinding.errorLayout.setVisibility(GONE);
        mBinding.emptyText.setVisibility(GONE);
        mBinding.loadingLayout.setVisibility(GONE);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inflated root instead of this frame, so the colour sits on the child that
        // fills the frame.
        mBinding.getRoot().setBackgroundColor(color);
    }

    public void setOnClickErrorListener(OnClickListener listener) {
        mBinding.retryButton.setOnClickListener(listener);
    }

    public void setOnClickErrorTextListener(OnClickListener listener) {
        mBinding.errorText.setOnClickListener(listener);
    }

    public void setShowButtonIfError(Boolean bool) {
        mShowButtonIfError.set(bool);
    }

    public void setStatus(Status status) {
        // Null is treated like STATUS_NONE.
        if (status == null) {
            hideAll();
            return;
        }

        switch (status) {
            case STATUS_ERROR:
                showError();
                break;
            case STATUS_LOADING:
                showLoading();
                break;
            case STATUS_NONE:
                hideAll();
                break;
            // Every current constant is handled above; the empty state has no Status value and is
            // reached only through showEmpty.
            default:
                break;
        }
    }

    public void setTextColor(int color) {
        mBinding.emptyText.setTextColor(color);
    }

    public void setViewClickable(boolean clickable) {
        mViewClickable.set(clickable);
    }


    public void showEmpty() {
        hideAll();
        // The empty state reveals the text view itself rather than a wrapping layout.
        mBinding.statusLayout.setVisibility(VISIBLE);
        mBinding.emptyText.setVisibility(VISIBLE);
    }

    public void showError() {
        hideAll();
        mBinding.statusLayout.setVisibility(VISIBLE);
        mBinding.errorLayout.setVisibility(VISIBLE);
    }

    public void showLoading() {
        hideAll();
        mBinding.statusLayout.setVisibility(VISIBLE);
        mBinding.loadingLayout.setVisibility(VISIBLE);
    }

    public enum Status {
        STATUS_NONE,
        STATUS_LOADING,
        STATUS_ERROR
    }
}
