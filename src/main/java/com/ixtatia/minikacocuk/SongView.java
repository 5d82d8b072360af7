/*
 * Compound view that inflates the song layout into itself and exposes its image button and label
 * as public fields for callers to tag, wire and fill. The one-argument constructor, used when
 * views are built in code, also applies the menu font. The XML constructors share initViews, which
 * inflates the same layout and blanks the label. setLabel skips null text and logs, rather than
 * failing, when the label view is absent.
 */
package com.ixtatia.minikacocuk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotor.damlanindolabi.R;

public class SongView extends RelativeLayout {
    public ImageButton imgSong;
    public TextView tvLabel;

    View customView;

    /**
     * Only this constructor applies the font; the XML constructors look up the views alone.
     */
    public SongView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout to the view, so findViewById on the
        // result finds its children.
        customView = LayoutInflater.from(context).inflate(R.layout.view_song, this);
        tvLabel = customView.findViewById(R.id.tv_song);
        imgSong = customView.findViewById(R.id.btn_song);

        Typeface tfMenu = Typeface.createFromAsset(context.getAssets(), "fonts/MenuFont.ttf");
        tvLabel.setTypeface(tfMenu);
    }

    public SongView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public SongView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SongView,
                0, 0);
        typedArray.recycle();

        customView = LayoutInflater.from(context).inflate(R.layout.view_song, this);
        tvLabel = customView.findViewById(R.id.tv_song);
        imgSong = customView.findViewById(R.id.btn_song);
        if (tvLabel == null) {
            Log.d("SongView", "EPIC FAIL" );
        } else {
            tvLabel.setText("");
        }
    }

    public void setLabel(String label) {
        // A null label leaves the current text unchanged.
        if (label != null) {
            Log.d("SongView","Text: " + label);
            if (tvLabel == null) {
                Log.d("SongView", "EPIC FAIL" );
            } else {
                tvLabel.setText(label);
            }
        }
    }
}
