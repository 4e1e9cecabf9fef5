/*
 * Shows the detail screen for the album item currently selected in the activity-wide
 * AlbumViewModel: a cover preview, a photo/video mode toggle and back navigation. initView fixes
 * the setup order: the binding is stored, view models are created, bound to the layout, the
 * landscape constraints are applied, then the cover loads and the listeners attach. Key commands
 * arrive as LiveData lists from a fragment-scoped KeyCommandViewModel, and either a quit or a
 * switch command pops back to the album list.
 */
package com.dorratec.camplus.ui.album.detail;

import android.content.pm.ActivityInfo;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.album.main.AlbumViewModel;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.image.Images;

import app.album.model.MediaItem;

import viewmodel.DetailViewModel;

import java.util.List;
import java.util.Observable;

import keycommand.KeyCommandViewModel;

import command.KeyCommandData;

import app.observe.ObserverFilter;

import app.databinding.FragmentAlbumDetailBinding;

public class AlbumDetailFragment extends BaseBindingFragment {
    public FragmentAlbumDetailBinding binding;
    public AlbumViewModel viewModel;
    public DetailViewModel shootModeViewModel;
    public KeyCommandViewModel selectionViewModel;

    /**
     * Commands are tried in list order and the loop stops at the first one handled, because that
     * one has already popped this fragment.
     */
    private void onKeyCommands(List<KeyCommandData> keyCommandData) {
        for (KeyCommandData commandData : keyCommandData) {
            if (handleKeyCommand(commandData.getKeyCommand())) {
                break;
            }
        }
    }

    /**
     * Any checked button other than the video one turns video mode off.
     */
    private void onModeChecked(RadioGroup group, int checkId) {
        shootModeViewModel.setVideoMode(checkId == R.id.rb_video);
    }

    public static AlbumDetailFragment newInstance() {
        return new AlbumDetailFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album_detail;
    }

    @Override
    public void initView(ViewDataBinding binding) {
        // Stored first, because every later step reads this field.
        this.binding = (FragmentAlbumDetailBinding) binding;
        // Must run before bindViewModels, which reads viewModel and shootModeViewModel.
        initViewModels();
        bindViewModels();
        applyLandscapeLayout();
        loadCover();
        bindListeners();
    }

    /**
     * Returns true only for a valid ALBUM_QUIT or ALBUM_SWITCH command; anything else is left to
     * other handlers.
     */
    public final boolean handleKeyCommand(KeyCommand command) {
        if (!command.validCommand) {
            return false;
        }
        if (command != KeyCommand.ALBUM_QUIT && command != KeyCommand.ALBUM_SWITCH) {
            return false;
        }
        FragmentManager parent = requireActivity().getSupportFragmentManager();
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the "AlbumListFragment" entry is
        // removed along with everything above it.
        parent.popBackStack("AlbumListFragment", 1);
        return true;
    }

    public final void bindViewModels() {
        binding.setAlbumState(viewModel.getCurrentItem());
        binding.setViewModel(shootModeViewModel);
        binding.setClickProxy(new BackListener());
        // Lets the LiveData passed as albumState update the layout while the view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    public final void loadCover() {
        // With no current item the method returns at once, so loadMediaInfo is skipped as well.
        MediaItem item = (MediaItem) viewModel.getCurrentItem().getValue();
        if (item == null) {
            return;
        }
        Images.ImageOptions options = new Images.ImageOptions();
        options.scaleType = Images.ScaleType.FIT_CENTER;
        // Loads from the URI when there is one and falls back to the file path otherwise.
        Images.load(binding.ivVideoPreview, item.getUri() == null ? item.getPath() : item.getUri(), options);

        viewModel.loadMediaInfo();
    }

    public final void bindListeners() {
        selectionViewModel.keyCommands.getLiveData().observe(getViewLifecycleOwner(), this::onKeyCommands);
        binding.rgType.setOnCheckedChangeListener(this::onModeChecked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Checks only the orientation the activity requested; when it is landscape, constraints copied
     * from the landscape layout replace those on the root ConstraintLayout.
     */
    public final void applyLandscapeLayout() {
        FragmentActivity activity = requireActivity();
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ConstraintSet setLandSet = new ConstraintSet();
            setLandSet.clone(requireContext(), R.layout.fragment_album_detail_land);
            setLandSet.applyTo(binding.clRoot);
        }
    }

    /**
     * Used as the layout's click proxy; unlike handleKeyCommand, it pops only the top back-stack
     * entry.
     */
    public class BackListener {

        public void goBack() {
            FragmentActivity activity = requireActivity();
            FragmentManager fm = activity.getSupportFragmentManager();
            fm.popBackStack();
        }
    }

    public final void initViewModels() {
        // Scoped to the activity, so this fragment sees the current item chosen on the list
        // screen; the other two view models are scoped to this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(AlbumViewModel.class);
        shootModeViewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        selectionViewModel = new ViewModelProvider(this).get(KeyCommandViewModel.class);
        // The accept check reports whether this fragment is resumed, and the reject check always
        // returns true.
        selectionViewModel.keyCommands.setFilter(new ObserverFilter<KeyCommandData>() {
            @Override
            public boolean accept(Observable o, KeyCommandData keyCommandData) {
                return AlbumDetailFragment.this.isResumed();
            }

            @Override
            public boolean reject(Observable o, KeyCommandData keyCommandData) {
                return true;
            }
        });
    }
}
