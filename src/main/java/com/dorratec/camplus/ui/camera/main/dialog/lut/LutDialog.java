/*
 * Bottom dialog for choosing a LUT and its strength, with a type tab row and a horizontal LUT
 * list, both fed from cameraViewModel.lutModel. It also has a seek bar, a hold-to-disable switch
 * and a name label that hides itself after a delay. onBindingCreated runs the setup in a fixed
 * order, because the observers and listeners use the adapters and layout manager created earlier.
 * Selection flows both ways: clicks and scrolling update the model, and model changes move the
 * seek bar, the label, the list position and the tab.
 */
package com.dorratec.camplus.ui.camera.main.dialog.lut;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorratec.camplus.R;
import com.dorratec.camplus.data.database.model.LutType;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.main.adapter.LutTypeAdapter;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraBottomDialog;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.dorratec.camplus.ui.widget.SpaceItemDecoration;
import com.dorratec.common.util.NetworkUtil;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.TaskUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.common.util.FileUtil;

import app.advert.StreamUtils;
import app.camera.binding.CameraViewModel;
import app.camera.adapter.LutAdapter;
import app.databinding.LutDialogBinding;

import prime.PrimeChecker;
import prime.PrimeViewModel;

import java.util.List;
import java.util.Optional;

import navigation.KeyCommandDispatcher;
import app.binding.BindingAdapters;

/**
 * 滤镜弹窗
 */
public class LutDialog extends BaseCameraBottomDialog {
    /**
     * Assigned in onBindingCreated; every later method assumes it is set.
     */
    public LutDialogBinding binding;
    public CameraViewModel cameraViewModel;
    public LutTypeAdapter lutTypeAdapter;
    public LutAdapter lutParamAdapter;
    /**
     * Pending hide of the name label; replaced on each showTitle.
     */
    public TaskUtil.CountDownTask titleTask;
    /**
     * True while contentList is dragging or settling; onScrolled ignores idle-state callbacks, so
     * programmatic jumps such as a tab click do not re-sync the tabs.
     */
    public boolean scrolling;
    /**
     * Layout manager of contentList, used to read the first visible item and to jump to the first
     * LUT of a type.
     */
    public LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lut;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);
        cameraViewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
        shareViewModel = new ViewModelProvider(requireActivity()).get(PrimeViewModel.class);
        this.binding = (LutDialogBinding) binding;
        // Order matters: observeLiveData uses lutParamAdapter from initAdapters, and initListeners
        // needs lutTypeAdapter and layoutManager.
        initBinding();
        initRecyclerViews();
        initAdapters();
        observeLiveData();
        initListeners();
    }

    public final void initBinding() {
        binding.setLutCategory(cameraViewModel);
        binding.setLutItem(new ActionHandler());
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    public final void initAdapters() {
        // The model is reset first; then a LUT saved in CameraSettings, if any, becomes the
        // selection that the lists restore.
        cameraViewModel.lutModel.resetLut();
        final LutParam lutParam = CameraSettings.SingletonHolder.getInstance().getLutParam();
        if (lutParam != null) {
            cameraViewModel.lutModel.setSelectedLut(lutParam);
        }

        lutTypeAdapter = new LutTypeAdapter();
        binding.typeList.setAdapter(lutTypeAdapter);

        lutParamAdapter = new LutAdapter(requireContext(), getViewLifecycleOwner());
        lutParamAdapter.listener = new LutItemClickHandler();
        binding.contentList.setAdapter(lutParamAdapter);
    }

    public final void observeLiveData() {

        cameraViewModel.getShowFocusLive()
                .observe(getViewLifecycleOwner(), lutParamAdapter::setFocusVisible);

        cameraViewModel
                .lutModel
                .getDownloadDoneData()
                .observe(getViewLifecycleOwner(), this::onDownloadResult);

        cameraViewModel
                .lutModel
                .getSelectedLutData()
                .observe(getViewLifecycleOwner(), this::onLutParamChanged);


        cameraViewModel
                .lutModel
                .getLutTypesData()
                .observe(getViewLifecycleOwner(), this::onLutListChanged);

        cameraViewModel
                .lutModel
                .getLutParamsData()
                .observe(getViewLifecycleOwner(), this::onLutParamsLoaded);

    }

    private void onDownloadResult(Boolean isSuccess) {
        // Only an explicit false shows the failure toast; null and true are ignored.
        if (isSuccess != null && !isSuccess) {
            ToastUtil.show(getContext().getString(R.string.download_fail));
        }
    }

    private void onLutParamChanged(LutParam lutParam) {
        if (lutParam != null) {
            final String path = lutParam.getPath();
            // An entry with no path cancels a pending title countdown, which hides the label.
            // Otherwise the stored strength sets the bar: a value of 0.756 becomes (int) 75.6 =
            // 75.
            if (TextUtils.isEmpty(path)) {
                cancelTitleTimer();
            } else {
                //滤镜强度
                binding.lutSeekBar.setProgress((int) (lutParam.getValue() * 100));
                // The setProgress above fires onProgressChanged when the value changes, which
                // pushes progress/100 back into lutModel.setIntensity.
                showTitle(lutParam.getName());
            }
        }
    }

    private void onLutListChanged(List<LutType> lutTypes) {
        if (lutTypes != null) {
            lutTypeAdapter.setNewInstance(lutTypes);
        }
    }

    private void onLutParamsLoaded(List<LutParam> lutParams) {
        // The list is replaced wholesale and redrawn with notifyDataSetChanged.
        if (lutParams != null) {
            lutParamAdapter.setData(lutParams);
            lutParamAdapter.notifyDataSetChanged();
            LutParam selected = cameraViewModel.lutModel.getSelectedLut();
            if (selected != null) {
                // If the selected LUT's file is gone, the first entry is selected instead and no
                // scroll happens here; that new selection reaches onLutParamChanged through its
                // observer.
                if (!FileUtil.exists(selected.getPath())) {
                    //选择的滤镜并不存在了，则选择第一个滤镜
                    cameraViewModel.lutModel.setSelectedLut(lutParams.get(0));
                    return;
                }

                final LutParam lp = selected;
                // The selection is matched by id, so an entry in the fresh list counts even when
                // it is a different object.
                final Optional<LutParam> optional = StreamUtils.toStream(lutParams)
                        .filter(param -> isSameLut(lp, param))
                        .findAny();

                optional.ifPresent(param -> scrollToLutParam(lutParams, param));
            }
        }
    }

    public static boolean isSameLut(LutParam first, LutParam second) {
        return second.getId() == first.getId();
    }

    private void scrollToLutParam(List<LutParam> lutParams, LutParam param) {
        // param comes from lutParams itself, so indexOf finds it; the adapter highlight, the
        // scroll and the tab all follow that index.
        int index = lutParams.indexOf(param);
        lutParamAdapter.setSelectedPosition(index);
        binding.contentList.scrollToPosition(index);
        syncLutTypeTab(param);
    }


    public final void initRecyclerViews() {
        layoutManager =
                new LinearLayoutManager(
                        getContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                );
        binding.contentList.setLayoutManager(layoutManager);
        binding.contentList.addItemDecoration(
                new SpaceItemDecoration(
                        0,
                        DensityUtil.dp2px(10.0F),
                        DensityUtil.dp2px(10.0F)
                )
        );

        binding.typeList.setLayoutManager(
                new LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                )
        );
        // Only the tab RecyclerView itself is made non-focusable; its children are not changed
        // here.
        binding.typeList.setFocusable(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initListeners() {

        binding.lutSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user and programmatic changes alike, so the label and the live strength
                // always follow the bar; progress 75 gives intensity 0.75.
                binding.progressText.setText(String.valueOf(progress));
                cameraViewModel.lutModel.setIntensity(progress / 100.0F);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is stored in the selected param and saved by id only when the drag
                // ends, not on each step.
                LutParam param = cameraViewModel.lutModel.getSelectedLut();
                float progress = seekBar.getProgress() / 100.0f;
                param.setValue(progress);
                cameraViewModel.lutModel.updateLutValue(param.getId(), progress);
            }
        });

        lutTypeAdapter.setOnItemClickListener(this::onLutTypeClick);


        binding.lutSwitchView.setOnTouchListener(this::onSeekBarTouch);

        binding.contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Idle-state callbacks, such as those from scrollToPosition, are skipped.
                if (!scrolling) {
                    return;
                }
                // The type tab follows the first visible LUT.
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                LutParam param = (LutParam) lutParamAdapter.getData().get(firstVisible);
                syncLutTypeTab(param);


                final View view = requireView().findFocus();
                // If focus is on cl_root, it is left there.
                if (view != null && view.getId() == R.id.cl_root) {
                    return;
                }

                int visibleCount = recyclerView.getChildCount();
                // Focus moves to the second child when scrolling right (dx >= 0) and to the
                // second-last child when scrolling left: with 6 children that is index 1 or 4.
                // With a single child, both indexes fail the range check and nothing is focused.
                int firstVisibleIndex = 1;
                if (dx < 0) {
                    firstVisibleIndex = recyclerView.getChildCount() - 2;
                }
                if (firstVisibleIndex >= 0 && firstVisibleIndex <= (visibleCount - 1)) {
                    BindingAdapters.requestFocus(recyclerView.getChildAt(firstVisibleIndex));
                }
            }
        });
    }

    private void onLutTypeClick(BaseQuickAdapter adapter, View view, int position) {
        lutTypeAdapter.setSelectedIndex(position);
        final LutType lutType = lutTypeAdapter.getItem(position);
        //定位到指定滤镜Type
        int index = cameraViewModel.lutModel.indexOfLutParam(
                lutType.getType_id()
        );
        // indexOfLutParam gives the first LUT of the clicked type, and offset 0 puts it at the
        // start of the list. The scroll listener ignores this jump because scrolling stays false,
        // so the clicked tab stays selected.
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    public void onTouchUp() {
        cameraViewModel.lutModel.setLutEnabled(true);
    }

    private boolean onSeekBarTouch(View view, MotionEvent event) {
        // DOWN disables the LUT and UP or CANCEL re-enables it, so the effect is off only while a
        // finger is held; returning true consumes every event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp();
                break;
        }
        return true;
    }

    public final void onTouchDown() {
        cameraViewModel.lutModel.setLutEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the dialog resumes, the saved selection is brought into view and focused.
        scrollAndHighlight(
                binding.contentList,
                lutParamAdapter.getSelectedPosition()
        );
    }

    public final void scrollAndHighlight(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // The focus request is posted because the view holder for the position exists only after
        // the scroll's layout pass; if it is still missing, highlightItemView does nothing.
        rv.post(() -> highlightItemView(rv, position));
    }


    @Override
    public void handleKeyCommand(KeyCommand keyCommand) {
        // SHOT_VIDEO closes the dialog via hideDialog; other commands go to the focused view as a
        // command, then as navigation, then as focus.
        switch (keyCommand) {
            case SHOT_VIDEO:
                hideDialog();
                break;

            default:
                final View view = requireView().findFocus();

                KeyCommandDispatcher.dispatchCommand(
                        keyCommand,
                        view,
                        this
                );
                KeyCommandDispatcher.dispatchNavigation(keyCommand, view);
                KeyCommandDispatcher.dispatchFocus(keyCommand, view);
                break;
        }
    }

    public static void highlightItemView(RecyclerView rv, int position) {
        RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            BindingAdapters.requestFocus(viewHolder.itemView);
        }
    }

    /**
     * 同步滤镜类型Tab选中
     */
    public final void syncLutTypeTab(LutParam param) {
        if (param != null) {
            int typeIndex = cameraViewModel.lutModel.indexOfLutType(
                    param.getLutType()
            );
            // The tab changes only when the index differs, so repeated onScrolled calls on the
            // same type do not restart smoothScrollToPosition.
            if (lutTypeAdapter.getSelectedIndex() != typeIndex) {
                lutTypeAdapter.setSelectedIndex(typeIndex);
                binding.typeList.smoothScrollToPosition(typeIndex);
            }
        }
    }

    /**
     * 展示滤镜名
     */
    public final void showTitle(String name) {
        // An earlier countdown is cancelled first so it cannot hide the new name early; a fresh
        // delayed task then hides it.
        cancelTitleTimer();
        binding.lutNameText.setVisibility(View.VISIBLE);
        binding.lutNameText.setText(name);
        titleTask = TaskUtil.runDelayed(2000L, (TaskUtil.Action) this::hideTitle);
    }

    /**
     * 取消隐藏滤镜名的倒计时
     */
    public final void cancelTitleTimer() {
        // Acts only on a pending countdown, and then hides the label at once; a finished task has
        // already hidden it through hideTitle.
        if (titleTask != null && !titleTask.isFinished()) {
            TaskUtil.cancel(titleTask);
            binding.lutNameText.setVisibility(View.INVISIBLE);
        }
    }

    private void hideTitle() {
        binding.lutNameText.setVisibility(View.INVISIBLE);
    }

    /**
     * Bound to the layout as its lutItem variable; handles reset and close.
     */
    public class ActionHandler {

        public void onReset() {
            cameraViewModel.lutModel.resetLut();
        }

        public void onClose() {
            // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
            LutDialog.this.dismissAllowingStateLoss();
        }
    }

    /**
     * 滤镜Item单击处理类
     */
    public class LutItemClickHandler {
        /**
         * 滤镜预设点击
         *
         * @param position 当前点击项索引
         */
        public void onItemClick(int position) {
            LutParam lutParam = (LutParam) lutParamAdapter.getData().get(position);

            // Clicking the current selection (the same object) does nothing.
            if (lutParam == cameraViewModel.lutModel.getSelectedLut()) {
                return;
            }
            if (lutParam != null) {

                //未授权
                if (lutParam.isPrime()) {
                    // A prime LUT without access stops here; PrimeChecker is given the child
                    // fragment manager.
                    if (!PrimeChecker.checkPrimeAccess(getChildFragmentManager())) {
                        return;
                    }
                }

                // A downloaded entry is selected at once: an empty path goes through applyLut and
                // any other through selectLut, then the model selection and the tab are updated.
                if (lutParam.isDownload().get()) {
                    lutParamAdapter.setSelectedPosition(position);

                    if (TextUtils.isEmpty(lutParam.getPath())) {
                        cameraViewModel.lutModel.applyLut();
                    } else {
                        cameraViewModel.lutModel.selectLut(lutParam);
                    }
                    cameraViewModel.lutModel.setSelectedLut(lutParam);
                    syncLutTypeTab(lutParam);

                } else {
                    // For an entry not yet downloaded, a download starts only when a network is
                    // connected, otherwise a toast is shown; the selection stays unchanged either
                    // way.
                    if (NetworkUtil.isConnected(requireContext())) {
                        cameraViewModel.lutModel.downloadLut(lutParam);
                    } else {
                        ToastUtil.show(getContext().getString(R.string.net_exception_please_connect_and_retry));
                    }
                }

            }
        }
    }
}
