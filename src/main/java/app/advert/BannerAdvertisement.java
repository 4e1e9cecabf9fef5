/*
 * Room entity for a banner advertisement, keyed by an integer id. The image URL, click URL,
 * language, time window and sort number go to AdItem through the super constructor. This class
 * adds the landscape image URL and its downloaded local path, and sets the inherited title field
 * itself.
 */
package app.advert;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import ad.AdItem;

@Entity
public class BannerAdvertisement extends AdItem {

	@PrimaryKey
	public int id;


	/**
	 * Stored under the column name landscapeImageLocalPath rather than the field name, so raw
	 * queries must use that column name.
	 */
	@ColumnInfo(name = "landscapeImageLocalPath")
	public String landscapeLocalPath;

	public String landscapeImageUrl;

	public BannerAdvertisement(int id, String imageUrl, String landscapeImageUrl, String clickUrl, String language, long startTime, long endTime, long sortNumber, String title) {
		super(imageUrl, clickUrl, language, startTime, endTime,sortNumber);
		this.id = id;
		this.landscapeImageUrl = landscapeImageUrl;
		this.title = title;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public int getId() {
		return id;
	}


	public String getLandscapeLocalPath() {
		return landscapeLocalPath;
	}

	public String getLandscapeImageUrl() {
		return landscapeImageUrl;
	}

	public void setId(int id) {
		this.id = id;
	}


	public void setLandscapeLocalPath(String landscapeImageLocalPath) {
		this.landscapeLocalPath = landscapeImageLocalPath;
	}

	public void setLandscapeImageUrl(String landscapeImageUrl) {
		this.landscapeImageUrl = landscapeImageUrl;
	}
}
