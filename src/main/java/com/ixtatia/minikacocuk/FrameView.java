/*
 * Custom layout for one framed picture with a caption: each constructor inflates view_frame into
 * this view and keeps its label and three image views in public fields. Callers then fill it
 * through setLabel, which sets the caption, and setImage, which loads a picture from a URL into
 * the cartoon image with Picasso. The code-only constructor also applies an asset font to the
 * label, while the XML constructors clear its text instead.
 */
package com.ixtatia.minikacocuk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brivotor.damlanindolabi.R;

/**
 * FrameView Custom View
 */
public class FrameView extends RelativeLayout {
	public ImageView imgFrameShadow;
	public ImageView imgCartoon;
	public ImageView imgFrame;
	public TextView tvLabel;

	View customView;

	public FrameView(Context context) {
		super(context);

		LayoutInflater mInflater = LayoutInflater.from(context);
		// Passing this as the root attaches the inflated children directly to this layout, so
		// customView is this view itself.
		customView = mInflater.inflate(R.layout.view_frame, this);

		tvLabel = customView.findViewById(R.id.tv_label);

		imgFrameShadow = customView.findViewById(R.id.img_frame_shadow);
		imgCartoon = customView.findViewById(R.id.img_cartoon);
		imgFrame = customView.findViewById(R.id.img_frame);

		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/MenuFont.ttf");
		tvLabel.setTypeface(typeFace);

	}

	/**
	 * Inflated from XML: finds the label and the three images, so setImage works here too.
	 */
	public FrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	/**
	 * Like the two-argument constructor, with a default style attribute.
	 */
	public FrameView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		// Initialize a TypedArray with the given AttributeSet and a styleable
		// array
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FrameView, 0, 0);

		// Recycles the TypedArray to be reused
		a.recycle();

		LayoutInflater mInflater = LayoutInflater.from(context);
		customView = mInflater.inflate(R.layout.view_frame, this);

		tvLabel = customView.findViewById(R.id.tv_label);

		imgFrameShadow = customView.findViewById(R.id.img_frame_shadow);
		imgCartoon = customView.findViewById(R.id.img_cartoon);
		imgFrame = customView.findViewById(R.id.img_frame);

		if (tvLabel == null) {
			Log.d("FrameView", "EPIC FAIL");
		} else {
			tvLabel.setText("");
		}

	}

	public void setLabel(String text) {
		// A null text leaves the current caption untouched.
		if (text != null) {
			Log.d("FrameView", "Text: " + text);

			if (tvLabel == null) {
				Log.d("FrameView", "EPIC FAIL");
			} else {
				tvLabel.setText(text);
			}
		}
	}

	public void setImage(String imgURL) {
		if (imgURL != null) {
			Log.d("FrameView", "Image URL: " + imgURL);

			if (imgCartoon == null) {
				Log.d("FrameView", "EPIC FAIL");
			} else {
				// fit() sizes the request to the image view's measured bounds and centerCrop fills
				// them, cropping any overflow, so the frame's shape is kept.
				Picasso.get().load(imgURL).fit().centerCrop().into(imgCartoon);
			}
		}
	}
}
