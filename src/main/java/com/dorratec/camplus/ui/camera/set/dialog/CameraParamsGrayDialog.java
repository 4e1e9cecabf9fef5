/*
 * Shows a list popup whose options can be displayed but not picked: each option is a GrayItem
 * carrying its text and a gray flag. newInstance parcels the items into the arguments.
 * onViewCreated reads them back, builds a CameraParamsGrayAdapter with the starting position
 * preselected and scrolled to, and links the focus highlight to the activity-wide CameraViewModel.
 * A tap on a non-gray row updates the selection, notifies the listener and dismisses; a tap on a
 * gray row does nothing.
 */
package com.dorratec.camplus.ui.camera.set.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.set.adapter.CameraParamsGrayAdapter;
import com.dorratec.camplus.ui.dialog.BaseNavigationDialog;
import com.dorratec.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import app.camera.binding.CameraViewModel;

import app.databinding.DialogCameraParamsGrayBinding;

public class CameraParamsGrayDialog extends BaseNavigationDialog {
    public static final String TITLE_KEY = "key_title";
    public static final String DATA_KEY = "key_data";
    public static final String POSITION_KEY = "key_position";

    public CameraViewModel viewModel;
    /**
     * Kept only in this field and not in the arguments, so after the system recreates the dialog
     * there is no listener until setListener is called again.
     */
    public GrayPositionListener listener;
    public int position;
    public List<GrayItem> items;
    public CameraParamsGrayAdapter adapter;
    public DialogCameraParamsGrayBinding binding;

    public static CameraParamsGrayDialog newInstance(String title, int position, ArrayList<GrayItem> items) {
        CameraParamsGrayDialog dialog = new CameraParamsGrayDialog();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        // The list goes into the Bundle as parcelables, written by writeToParcel and rebuilt
        // through GrayItem's CREATOR.
        args.putParcelableArrayList(DATA_KEY, items);
        args.putInt(POSITION_KEY, position);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(GrayPositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Activity-scoped, so it is the same CameraViewModel the activity and its other fragments
        // see.
        viewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no dialog window yet there is nothing to size, so it returns early.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attr = window.getAttributes();
        // Fixes the popup at 300 by 264 dp, converted to pixels for the current density.
        attr.height = DensityUtil.dp(264.0F);
        attr.width = DensityUtil.dp(300.0F);
        window.setAttributes(attr);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read first because the adapter is built from items and position, and
        // the observer needs that adapter.
        readArguments();
        setupRecyclerView();
        observeShowFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_camera_params_gray;
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        this.binding = (DialogCameraParamsGrayBinding) binding;
    }

    public final void setupRecyclerView() {
        adapter = new CameraParamsGrayAdapter(items);
        adapter.setSelectedPosition(position);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);
        // Scrolls the preselected row on screen so convert binds it and gives it focus.
        binding.recyclerView.scrollToPosition(position);
    }

    public final void readArguments() {
        Bundle args = getArguments();
        // With no arguments there are no items to show, so the dialog closes.
        if (args == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Returns null when the key is absent.
        items = args.getParcelableArrayList(DATA_KEY);
        String title = args.getString(TITLE_KEY);
        // A missing key yields 0, selecting the first row.
        position = args.getInt(POSITION_KEY);
        binding.title.setText(title);
    }

    public final void observeShowFocus() {
        // Tied to the view lifecycle, so focus updates stop when the view is destroyed.
        viewModel.getShowFocusLive().observe(getViewLifecycleOwner(), adapter::setShowFocus);
    }

    /**
     * The index comes from the adapter click and is looked up in items, which is the same list the
     * adapter was built from.
     */
    private void onItemClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 点击灰色选项不触发响应
        if (items.get(position).isGray()) {
            return;
        }
        // Uses this.adapter because the adapter parameter shadows the field.
        this.adapter.setSelectedPosition(position);
        if (listener != null) {
            listener.onPositionSelected(position);
        }
        dismissAllowingStateLoss();
    }

    public interface GrayPositionListener {
        void onPositionSelected(int position);
    }

    /**
     * Holds one option: its label, and whether it is shown gray and ignored on tap. Its parcel
     * form is the text followed by one byte, 1 for gray and 0 otherwise.
     */
    public static class GrayItem implements Parcelable {
        public String text;
        public boolean gray;

        public GrayItem(String text, boolean gray) {
            this.text = text;
            this.gray = gray;
        }

        /**
         * Fields must be read in the order writeToParcel wrote them: text first, then the gray
         * byte, where any nonzero value means gray.
         */
        public GrayItem(Parcel in) {
            text = in.readString();
            gray = in.readByte() != 0;
        }

        public String getText() {
            return text;
        }

        public boolean isGray() {
            return gray;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setGray(boolean gray) {
            this.gray = gray;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(text);
            // Example: new GrayItem("ISO", true) writes the string and then byte 1; reading that
            // parcel gives back text "ISO" and gray true.
            dest.writeByte((byte) (gray ? 1 : 0));
        }

        /**
         * Parcelable requires this so that getParcelableArrayList can rebuild the items from the
         * parcel.
         */
        public static final Creator<GrayItem> CREATOR = new Creator<GrayItem>() {
            @Override
            public GrayItem createFromParcel(Parcel in) {
                return new GrayItem(in);
            }

            @Override
            public GrayItem[] newArray(int size) {
                return new GrayItem[size];
            }
        };
    }
}
