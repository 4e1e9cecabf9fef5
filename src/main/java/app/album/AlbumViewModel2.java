/*
 * Holds the album screen's state as LiveData: manager mode, the media item list, a table-all flag,
 * an operation flag and a checked-all-favorite flag. Observers subscribe through the read-only
 * getters, and the setters push values with setValue, so they must run on the main thread.
 */
package app.album;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.album.model.MediaItem;
import app.util.math.BooleanParser;

import java.util.List;

public class AlbumViewModel2 extends ViewModel {

	public final MutableLiveData<Boolean> managerMode;
	public final MutableLiveData<List<MediaItem>> albumDataList;
	/**
	 * Starts true, while the other flags start false.
	 */
	public final MutableLiveData<Boolean> tableAll = new MutableLiveData<>(true);
	public final MutableLiveData<Boolean> canOperation;
	public final MutableLiveData<Boolean> checkedAllFavorite;

	public AlbumViewModel2() {
		managerMode = new MutableLiveData<>(false);
		canOperation = new MutableLiveData<>(false);
		checkedAllFavorite = new MutableLiveData<>(false);
		// Starts with no value, so getAlbumCount returns 0 until a list is set.
		albumDataList = new MutableLiveData<>();
	}

	public boolean isCanOperation() {
		// The null check keeps unboxing from throwing before any value is set.
		return canOperation.getValue() != null && canOperation.getValue();
	}

	public LiveData<Boolean> getCanOperationLiveData() {
		return canOperation;
	}

	public int getAlbumCount(){
		return albumDataList.getValue()==null?0:albumDataList.getValue().size();
	}

	public LiveData<Boolean> getCheckedAllFavoriteLiveData() {
		return checkedAllFavorite;
	}

	public LiveData<List<MediaItem>> getAlbumDataListLiveData() {
		return albumDataList;
	}

	public LiveData<Boolean> getTableAllLiveData() {
		return tableAll;
	}

	public LiveData<Boolean> getManagerModeLiveData() {
		return managerMode;
	}

	public boolean isManagerMode() {
		return BooleanParser.unboxOrDefault(managerMode.getValue(), false);
	}

	public boolean isCheckedAllFavorite() {
		return BooleanParser.unboxOrDefault(checkedAllFavorite.getValue(), false);
	}

	public void setCanOperation(boolean canOperation) {
		this.canOperation.setValue(canOperation);
	}

	public void setCheckedAllFavorite(boolean checkedAllFavorite) {
		this.checkedAllFavorite.setValue(checkedAllFavorite);
	}

	public void setAlbumDataList(List<MediaItem> albumDataList) {
		this.albumDataList.setValue(albumDataList);
	}

	public void setTableAll(boolean isTableAll) {
		final Boolean value = tableAll.getValue();
		// Writes only when the value changes or is still null, so observers see no repeat of the
		// same value.
		if (value == null || value != isTableAll) {
			tableAll.setValue(isTableAll);
		}
	}

	public void setManagerMode(boolean managerModel) {
		managerMode.setValue(managerModel);
	}
}
