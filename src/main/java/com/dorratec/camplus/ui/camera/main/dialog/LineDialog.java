/*
 * Shows a pop-up where the user picks a guide-line category (scale, line or safe) from a radio
 * group and then a box of that category from a vertical list. onBind calls initBinding, setupList
 * and observeData in that order. initBinding fetches the activity-scoped CameraViewModel and a
 * dialog-scoped LineViewModel. setupList builds the adapter and the radio callbacks, and
 * observeData then listens to the line type and the prime flag. A type change swaps which
 * guideBoxModel collection the adapter shows, and a tapped item is passed back to guideBoxModel as
 * the selection. Key commands move focus between the radio boxes and the list items.
 */
package com.dorratec.camplus.ui.camera.main.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraConfig.LineBox;
import com.dorratec.camplus.ui.camera.CameraConfig.LineType;
import com.dorratec.camplus.ui.camera.CameraConfig.SafeBox;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraPopDialog;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.common.util.EnumValueUtils;
import com.dorratec.common.util.ThrottleUtil;

import app.camera.adapter.BaseBindingAdapter;
import app.camera.adapter.LineBoxAdapter;
import app.camera.binding.CameraViewModel;
import app.databinding.CameraLineDialogBinding;
import app.util.math.BooleanParser;
import app.util.ui.LiveDataLogic;

import app.binding.BindingAdapters;
import binding.Callback;
import navigation.KeyCommandDispatcher;

import line.LineViewModel;

public class LineDialog extends BaseCameraPopDialog {

    public CameraLineDialogBinding binding4;
    public RecyclerView lineList;
    public CameraViewModel sharedViewModel;
    public LineViewModel lineViewModel;
    public LineBoxAdapter lineAdapter;
    /**
     * Replaces the list content with the guideBoxModel collection for the given type; a null type
     * makes the enum switch throw NullPointerException.
     */
    private void onLineTypeChanged(LineType type) {
        switch (type) {
            case LINE:
                lineAdapter.setData(sharedViewModel.guideBoxModel.lineBoxValues);
                break;
            case SAFE:
                lineAdapter.setData(sharedViewModel.guideBoxModel.safeBoxes);
                break;
            case SCALE:
                lineAdapter.setData(sharedViewModel.guideBoxModel.scaleBoxes);
                break;
        }

        // The whole data set is replaced, so a full refresh is used rather than item-level
        // notifications.
        lineAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while hasChildDialogShowing() is false. Items of any type not matched below are
     * ignored.
     */
    private void onBoxSelected(View view, Object box) {
        if (!hasChildDialogShowing()) {
            return;
        }
        // The type checks run in this order, so an item matching more than one type is handled by
        // the first branch it matches.
        if (box instanceof SafeBox sb) {
            sharedViewModel.guideBoxModel.selectSafeBox(sb);
        } else if (box instanceof CameraConfig.ScaleBox sb) {
            sharedViewModel.guideBoxModel.selectScaleBox(sb);
        } else if (box instanceof LineBox lb) {
            sharedViewModel.guideBoxModel.selectLineBox(lb);
        }
    }


    @Override
    public void handleKeyCommand(KeyCommand keyCommand) {
        // Until a line type has been set, every key goes to the base handler unchanged.
        LineType lineType = lineViewModel.getLineTypeLive().getValue();
        if (lineType != null) {
            View focusedView = requireView().findFocus();
            switch (keyCommand) {
                case MENU_ITEM_LAST:
                case MENU_ITEM_NEXT:

                    // Drops MENU presses that arrive within 200 ms of the previous one, so holding
                    // the key does not race through types.
                    if (ThrottleUtil.isThrottled(200L)) {
                        return;
                    }
                    boolean next = keyCommand == KeyCommand.MENU_ITEM_NEXT;
                    // The neighbouring type is used only when focus leaves the list at an edge.
                    LineType newMode = next
                            ? EnumValueUtils.next(lineType, LineType.values())
                            : EnumValueUtils.previous(lineType, LineType.values());

                    // Inside the list, NEXT at the last selectable item (or LAST at the first)
                    // jumps to the radio box of the neighbouring type; the focus listener
                    // installed in setupList also clicks that box.
                    if (binding4.lineList.hasFocus()) {
                        boolean atEdge = next
                                ? isAtListEnd(binding4.lineList, focusedView)
                                : isAtListStart(binding4.lineList, focusedView);

                        // At the list edge, focus moves over to the line type box
                        if (atEdge) {
                            View boxView = getBoxView(newMode);
                            BindingAdapters.requestFocus(boxView);
                        } else {
                            KeyCommandDispatcher.dispatchFocus(keyCommand, focusedView);
                        }
                    } else {
                        // With focus outside the list, NEXT enters at position 0 and LAST at
                        // itemCount - 1.
                        scrollAndFocus(binding4.lineList, next ? 0 : binding4.lineList.getAdapter().getItemCount() - 1);
                    }
                    break;
                case DPAD_LEFT:
                    // Returns focus to the radio box of the current type.
                    BindingAdapters.requestFocus(getBoxView(lineType));
                    break;
                case DPAD_RIGHT:
                    BaseBindingAdapter adapter2 = ((BaseBindingAdapter) binding4.lineList.getAdapter());
                    // Enters the list at the adapter's selected position rather than at the top.
                    scrollAndFocus(binding4.lineList, adapter2.getSelectedPosition());
                    break;
                default:
                    super.handleKeyCommand(keyCommand);
                    break;
            }
        } else {
            super.handleKeyCommand(keyCommand);
        }
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.camera_line_dialog;
    }

    @NonNull
    public final View getBoxView(LineType newMode) {
        View boxView = null;
        // SCALE and any unlisted value map to the scale box, so the method never returns null.
        switch (newMode) {
            case SCALE:
            default:
                boxView = binding4.lineScaleBox.getRoot();
                break;
            case LINE:
                boxView = binding4.lineBox.getRoot();
                break;
            case SAFE:
                boxView = binding4.lineSafeBox.getRoot();
                break;
        }
        return boxView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focuses the scale box on every resume, whatever type was active; the focus listener can
        // then click it and select SCALE.
        BindingAdapters.requestFocus(binding4.lineScaleBox.getRoot());
    }

    public final void initBinding(CameraLineDialogBinding binding) {
        this.binding4 = binding;
        lineList = binding.lineList;
        // The activity scope shares CameraViewModel with the other camera dialogs, while
        // LineViewModel is scoped to this dialog, so the chosen line type lives only as long as
        // the dialog.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
        lineViewModel = new ViewModelProvider(this).get(LineViewModel.class);
        binding4.setPrime(sharedViewModel.getShowFocusLive());
        binding4.setLineType(lineViewModel.getLineTypeLive());
    }

    public final void observeData() {
        lineViewModel.getLineTypeLive().observe(getViewLifecycleOwner(), this::onLineTypeChanged);
        LiveDataLogic.mirrorLiveDataWithFlag(shareViewModel.isPrimeLive(), true)
                .observe(getViewLifecycleOwner(), this::applyPrimeState);
        // Also applies the current prime value directly, so the alpha is set without waiting for
        // the observer.
        applyPrimeState(shareViewModel.isPrimeLive().getValue());
    }

    public final void setupList() {
        // Clips the content to its background outline so that list rows do not draw past the
        // rounded shape.
        binding4.content.setClipToOutline(true);

        Context context = requireContext();
        lineAdapter = new LineBoxAdapter(context, getViewLifecycleOwner());
        // Each adapter gets the selected-box live data for every type, so it can mark the current
        // selection whichever collection it shows.
        lineAdapter.setClickListener((view, box) -> onBoxSelected(view, box));
        lineAdapter.setSafeBoxLiveData(sharedViewModel.guideBoxModel.getSelectedSafeBox());
        lineAdapter.setScaleBoxLiveData(sharedViewModel.guideBoxModel.getSelectedScaleBox());
        lineAdapter.setLineBoxLiveData(sharedViewModel.guideBoxModel.getSelectedLineBox());
        lineAdapter.setLineValuesLiveData(sharedViewModel.guideBoxModel.getLineBoxes());

        LinearLayoutManager lm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        lineList.setLayoutManager(lm);
        lineList.setAdapter(lineAdapter);

        // Maps each radio child's id to a line type; children with any other id do nothing when
        // clicked.
        for (int i = 0; i < binding4.radioGroup.getChildCount(); i++) {
            View child = binding4.radioGroup.getChildAt(i);
            BindingAdapters.setClickCallback(child, new Callback() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    if (id == R.id.line_scale_box) {
                        lineViewModel.setLineType(LineType.SCALE);
                    } else if (id == R.id.line_box) {
                        lineViewModel.setLineType(LineType.LINE);
                    } else if (id == R.id.line_safe_box) {
                        lineViewModel.setLineType(LineType.SAFE);
                    }
                }

                @Override
                public boolean onLongClick() {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }

        // Makes focus alone select a type, by way of onItemFocusChanged.
        for (int i = 0; i < binding4.radioGroup.getChildCount(); i++) {
            binding4.radioGroup.getChildAt(i).setOnFocusChangeListener((view, hasFocus) -> onItemFocusChanged(view, hasFocus));
        }
        BindingAdapters.requestFocus(binding4.lineScaleBox.getRoot());
    }

    /**
     * Gaining focus also performs a click, so moving focus across the radio group changes the line
     * type without a confirm press.
     */
    public static void onItemFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            BindingAdapters.requestFocus(view);
            view.performClick();
        } else {
            BindingAdapters.clearFocus(view);
        }
    }

    public static void focusItemAt(RecyclerView list, int position) {
        // The holder is null when the position is not laid out yet, and then focus is left where
        // it is.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            BindingAdapters.requestFocus(holder.itemView);
        }
    }

    // True when the item is the first one or lies at/before the first selectable position
    public final boolean isAtListStart(RecyclerView list, View currentView) {
        int pos = list.getChildAdapterPosition(currentView);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Example: if indexOfFirstSelectable() is 2 and pos is 1, the check below returns true, so
        // leading rows that cannot be selected count as the start.
        if (pos == 0) {
            return true;
        }
        if (adapter instanceof BaseBindingAdapter bindingAdapter) {
            return pos <= bindingAdapter.indexOfFirstSelectable();
        }
        return false;
    }

    // True when the item is the last one or lies at/after the last selectable position
    public final boolean isAtListEnd(RecyclerView list, View currentView) {
        int pos = list.getChildAdapterPosition(currentView);
        RecyclerView.Adapter adapter = list.getAdapter();
        int itemCount = adapter.getItemCount();
        // Example: with 10 items and indexOfLastSelectable() equal to 7, pos 8 returns true from
        // the check below even though it is not the last row.
        if (itemCount - 1 == pos) {
            return true;
        }
        if (adapter instanceof BaseBindingAdapter bindingAdapter) {
            return pos >= bindingAdapter.indexOfLastSelectable();
        }
        return false;
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        super.onBind(binding);
        // The order matters: setupList needs lineList and sharedViewModel from initBinding, and
        // observeData needs the adapter that setupList creates. The cast uses contentBinding
        // rather than the parameter.
        initBinding((CameraLineDialogBinding) contentBinding);
        setupList();
        observeData();
    }

    public final void scrollAndFocus(RecyclerView list, int target) {
        list.scrollToPosition(target);
        // Focus is posted to run after the scroll has laid the target out, because focusItemAt
        // finds no holder for a row that is not yet bound.
        list.post(() -> focusItemAt(list, target));
    }

    public final void applyPrimeState(Boolean isPrime) {
        // A null flag counts as false, which dims the radio group and the list to 0.4 alpha; true
        // shows them at full opacity.
        Boolean prime = BooleanParser.unboxOrDefault(isPrime, false);
        binding4.radioGroup.setAlpha(prime ? 1f : 0.4f);
        binding4.lineList.setAlpha(prime ? 1f : 0.4f);
    }

}
