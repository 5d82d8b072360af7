package com.ixtatia.minikacocuk;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class GalleryPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Read once when the adapter is created, so photos added later are not counted.
	 */
	private int numberPhotos = Globals.getInstance().galleryManager.photoList.size();
	private int mCount;

	public GalleryPagerAdapter(FragmentManager fm) {
		super(fm);

		Log.d("MCFragmentAdapter", "GalleryCount: " + numberPhotos);

	}

	@Override
	public Fragment getItem(int position) {

		int photoStart;
		int photoEnd;

		// getItem depends on mCount being set by an earlier getCount call; while it is 0 every
		// position takes the last-page branch.
		if (position < (mCount - 1)) {

			photoStart = 4 * position;
			photoEnd = photoStart + 4;

		} else {
			// Last page holds the remainder, or a full page if there is none
			int remainderPhotos = numberPhotos % 4;
			photoStart = 4 * position;
			// With 10 photos the last page is position 2, and it covers photos 8 to 10.
			photoEnd = photoStart + (remainderPhotos == 0 ? 4 : remainderPhotos);

		}

		Log.d("MCFragmentAdapter", "Fragment Start: " + photoStart);
		Log.d("MCFragmentAdapter", "Fragment End: " + photoEnd);

		return GalleryFragment.newInstance(Globals.getInstance().galleryManager.photoList.subList(photoStart, photoEnd));

	}

	@Override
	public int getCount() {

		// Gets remainder photos
		int remainderPhotos = (numberPhotos % 4);

		Log.d("MCFragmentAdapter", "Remainder photos: " + remainderPhotos);

		if (remainderPhotos > 0) {

			// There are some remaining photos, create an additional page for
			// these
			mCount = (int) Math.floor(numberPhotos / 4) + 1;

		} else {

			// No remaining photos, dont create new page
			mCount = (int) Math.floor(numberPhotos / 4);

		}

		Log.d("MCFragmentAdapter", "mCount: " + mCount);

		return mCount;

	}

	public void setCount(int count) {
		// Only a count of 1 passes, and the next getCount call recalculates mCount anyway.
		if (count > 0 && count <= 1) {
			mCount = count;
			notifyDataSetChanged();
		}
	}

}
