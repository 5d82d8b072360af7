/*
 * Lays out one gallery page of photos as a grid of FrameViews and opens a full photo screen when
 * one is tapped. newInstance stores the photo slice in the fragment arguments, onCreate reads it
 * back, and onCreateView builds rows of frames whose picture views carry their Photo as a tag. The
 * fragment is the click listener for every picture, so onClick reads the tag to know which photo
 * to show in PhotoActivity.
 */
package com.ixtatia.minikacocuk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ixtatia.minikacocuk.object.Photo;
import com.brivotor.damlanindolabi.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set from the arguments bundle in onCreate; onCreateView needs it non-null and sized 1 to 4
	 * to show any frames.
	 */
	private List<Photo> photoList;

	/**
	 * Keeps the given list in arguments too, so a fragment rebuilt by the system gets it back.
	 */
	public static GalleryFragment newInstance(List<Photo> photoList) {

		GalleryFragment f = new GalleryFragment();
		f.photoList = photoList;
		Bundle args = new Bundle();
		// Copied into an ArrayList because putSerializable takes a Serializable, and the list
		// passed in, such as a subList view, need not be one.
		args.putSerializable("photoList", new ArrayList<>(photoList));
		f.setArguments(args);

		return f;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Always reads the arguments copy, so the field holds the same data whether the fragment
		// came from newInstance or was recreated.
		photoList = (List<Photo>) getArguments().getSerializable("photoList");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		int photoCount = photoList.size();

		Log.d("MCFragment", "photoCount: " + photoCount);

		Photo photo1;
		Photo photo2;
		Photo photo3;
		Photo photo4;

		FrameView frameView1;
		FrameView frameView2;
		FrameView frameView3;
		FrameView frameView4;

		// Vertical column that takes the rows; it stays empty, and is still returned, when
		// photoCount is 0 or above 4 since no branch below matches.
		LinearLayout containerLayout = new LinearLayout(getActivity());
		containerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		containerLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout rowLayout1;
		LinearLayout rowLayout2;

		// Each count picks a fixed layout: 1 or 2 photos share one row centred horizontally, 3
		// photos go two then one, and 4 photos go two and two.
		if (photoCount == 1) {

			photo1 = photoList.get(0);

			frameView1 = new FrameView(getActivity());
			frameView1.setLabel(photo1.photoDescription);
			frameView1.setImage(photo1.photoFilePath);
			// The Photo rides on the picture view as its tag, and onClick reads it back from
			// there.
			frameView1.imgCartoon.setTag(photo1);
			frameView1.imgCartoon.setOnClickListener(this);

			rowLayout1 = new LinearLayout(getActivity());
			rowLayout1.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout1.setGravity(Gravity.CENTER_HORIZONTAL);

			rowLayout1.addView(frameView1);

			containerLayout.addView(rowLayout1);

		}
		else if (photoCount == 2) {

			photo1 = photoList.get(0);
			photo2 = photoList.get(1);

			frameView1 = new FrameView(getActivity());
			frameView1.setLabel(photo1.photoDescription);
			frameView1.setImage(photo1.photoFilePath);
			frameView1.imgCartoon.setTag(photo1);
			frameView1.imgCartoon.setOnClickListener(this);

			frameView2 = new FrameView(getActivity());
			frameView2.setLabel(photo2.photoDescription);
			frameView2.setImage(photo2.photoFilePath);
			frameView2.imgCartoon.setTag(photo2);
			frameView2.imgCartoon.setOnClickListener(this);

			rowLayout1 = new LinearLayout(getActivity());
			rowLayout1.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout1.setGravity(Gravity.CENTER_HORIZONTAL);

			rowLayout1.addView(frameView1);
			rowLayout1.addView(frameView2);

			containerLayout.addView(rowLayout1);

		}
		else if (photoCount == 3) {

			photo1 = photoList.get(0);
			photo2 = photoList.get(1);
			photo3 = photoList.get(2);

			frameView1 = new FrameView(getActivity());
			frameView1.setLabel(photo1.photoDescription);
			frameView1.setImage(photo1.photoFilePath);
			frameView1.imgCartoon.setTag(photo1);
			frameView1.imgCartoon.setOnClickListener(this);

			frameView2 = new FrameView(getActivity());
			frameView2.setLabel(photo2.photoDescription);
			frameView2.setImage(photo2.photoFilePath);
			frameView2.imgCartoon.setTag(photo2);
			frameView2.imgCartoon.setOnClickListener(this);

			frameView3 = new FrameView(getActivity());
			frameView3.setLabel(photo3.photoDescription);
			frameView3.setImage(photo3.photoFilePath);
			frameView3.imgCartoon.setTag(photo3);
			frameView3.imgCartoon.setOnClickListener(this);

			rowLayout1 = new LinearLayout(getActivity());
			rowLayout1.setOrientation(LinearLayout.HORIZONTAL);
			// Rows for three and four photos use full centring rather than the horizontal-only
			// centring of the one-row cases.
			rowLayout1.setGravity(Gravity.CENTER);

			rowLayout1.addView(frameView1);
			rowLayout1.addView(frameView2);

			rowLayout2 = new LinearLayout(getActivity());
			rowLayout2.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout2.setGravity(Gravity.CENTER);

			// The third photo sits alone in the second row, centred under the first two.
			rowLayout2.addView(frameView3);

			containerLayout.addView(rowLayout1);
			containerLayout.addView(rowLayout2);

		}
		else if (photoCount == 4) {

			photo1 = photoList.get(0);
			photo2 = photoList.get(1);
			photo3 = photoList.get(2);
			photo4 = photoList.get(3);

			frameView1 = new FrameView(getActivity());
			frameView1.setLabel(photo1.photoDescription);
			frameView1.setImage(photo1.photoFilePath);
			frameView1.imgCartoon.setTag(photo1);
			frameView1.imgCartoon.setOnClickListener(this);

			frameView2 = new FrameView(getActivity());
			frameView2.setLabel(photo2.photoDescription);
			frameView2.setImage(photo2.photoFilePath);
			frameView2.imgCartoon.setTag(photo2);
			frameView2.imgCartoon.setOnClickListener(this);

			frameView3 = new FrameView(getActivity());
			frameView3.setLabel(photo3.photoDescription);
			frameView3.setImage(photo3.photoFilePath);
			frameView3.imgCartoon.setTag(photo3);
			frameView3.imgCartoon.setOnClickListener(this);

			frameView4 = new FrameView(getActivity());
			frameView4.setLabel(photo4.photoDescription);
			frameView4.setImage(photo4.photoFilePath);
			frameView4.imgCartoon.setTag(photo4);
			frameView4.imgCartoon.setOnClickListener(this);

			rowLayout1 = new LinearLayout(getActivity());
			rowLayout1.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout1.setGravity(Gravity.CENTER);

			rowLayout1.addView(frameView1);
			rowLayout1.addView(frameView2);

			rowLayout2 = new LinearLayout(getActivity());
			rowLayout2.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout2.setGravity(Gravity.CENTER);

			rowLayout2.addView(frameView3);
			rowLayout2.addView(frameView4);

			containerLayout.addView(rowLayout1);
			containerLayout.addView(rowLayout2);

		}

		return containerLayout;

	}

	@Override
	public void onClick(View view) {

		// Only views carrying the img_cartoon id, which each frame's picture has, open a photo.
		if (view.getId() == R.id.img_cartoon) {

			// Set in onCreateView, so the tag is the Photo whose frame was tapped.
			Photo selectedPhoto = (Photo) view.getTag();

			Log.d("MCFragment", "SelectedPhoto URL:" + selectedPhoto.photoFilePath);

			Intent photoIntent = new Intent(getActivity(), PhotoActivity.class);

			// PhotoActivity gets the file path, id and dimensions as separate extras rather than
			// the Photo itself.
			photoIntent.putExtra("PhotoURL", selectedPhoto.photoFilePath);
			photoIntent.putExtra("PhotoID", selectedPhoto.photoID);
			photoIntent.putExtra("Width", selectedPhoto.photoWidth);
			photoIntent.putExtra("Height", selectedPhoto.photoHeight);

			startActivity(photoIntent);

		}

	}

}
