/*
 * Fragment that draws one page of songs, at most nine as the adapter hands them over. The songs
 * appear as up to three centred horizontal rows of three SongViews, stacked in a vertical layout
 * built in code. Each row helper reads songs from a fixed offset in songList: 0 for the top row, 3
 * for the middle row and 6 for the bottom row. Every song's image button carries its Song as the
 * tag, and a click opens LiveStreamActivity with that song's URL.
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

import com.ixtatia.minikacocuk.object.Song;
import com.brivotor.damlanindolabi.R;

import java.util.ArrayList;
import java.util.List;

public class SongFragment extends Fragment implements View.OnClickListener {

    private List<Song> songList;
    private LinearLayout mainLayout;

    /**
     * The list is placed in arguments too, so a recreated fragment gets it back.
     */
    public static SongFragment newInstance(List<Song> myList) {
        SongFragment fragment = new SongFragment();
        fragment.songList = myList;
        Bundle args = new Bundle();
        // The list is copied into an ArrayList, which is Serializable, so the Bundle can store it.
        args.putSerializable("songList", new ArrayList<>(myList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read back from the arguments, so the fragment must be created through
        // newInstance; without arguments, getArguments returns null.
        songList = (List<Song>) getArguments().getSerializable("songList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int songCount = songList.size();
        Log.d("SongFragment", "songCount: " + songCount);

        int topRowSongCount;
        int middleRowSongCount;

        int bottomRowSongCount;

        mainLayout = new LinearLayout(getActivity());
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        // Rows are split by count. For example, 5 songs give a top row of 3 and a middle row of 2
        // (indices 3 and 4), and 8 songs give rows of 3, 3 and 2 (indices 6 and 7). 0 songs still
        // add one empty top row.
        if (songCount <= 3) {
            topRowSongCount = songCount;
            initTopRow(topRowSongCount);
        } else if (songCount > 3 && songCount <= 6) {
            topRowSongCount = 3;
            middleRowSongCount = songCount - 3;
            initTopRow(topRowSongCount);
            initMiddleRow(middleRowSongCount);
        } else if (songCount > 6 && songCount <= 9) {
            topRowSongCount = 3;
            middleRowSongCount = 3;
            bottomRowSongCount = songCount - 6;
            initTopRow(topRowSongCount);
            initMiddleRow(middleRowSongCount);
            initBottomRow(bottomRowSongCount);
        }

        return mainLayout;
    }

    /**
     * Builds one centred horizontal row from songList indices 0 to numberOfViews−1 and appends it
     * to mainLayout, so rows must be added top to bottom.
     */
    private void initTopRow(int numberOfViews) {
        LinearLayout mLayout = new LinearLayout(getActivity());
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER);

        for (int i = 0; i < numberOfViews; i++) {
            Song song = songList.get(i);
            SongView songView = new SongView(getActivity());
            songView.setLabel(song.title);
            // The Song is stored on the button itself, so onClick can recover it without a
            // position lookup.
            songView.imgSong.setTag(song);
            songView.imgSong.setOnClickListener(this);
            mLayout.addView(songView);
        }

        mainLayout.addView(mLayout);
    }

    private void initMiddleRow(int numberOfViews) {
        LinearLayout mLayout = new LinearLayout(getActivity());
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER);
        for (int i = 0; i < numberOfViews; i++) {
            // Middle-row songs start at index 3, after the full top row.
            Song song = songList.get(i+3);
            SongView songView = new SongView(getActivity());
            songView.setLabel(song.title);
            songView.imgSong.setTag(song);
            songView.imgSong.setOnClickListener(this);
            mLayout.addView(songView);
        }
        mainLayout.addView(mLayout);
    }

    private void initBottomRow(int numberOfViews) {
        LinearLayout mLayout = new LinearLayout(getActivity());
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER);
        for (int i = 0; i < numberOfViews; i++) {
            // Bottom-row songs start at index 6, after two full rows.
            Song song = songList.get(i+6);
            SongView songView = new SongView(getActivity());
            songView.setLabel(song.title);
            songView.imgSong.setTag(song);
            songView.imgSong.setOnClickListener(this);
            mLayout.addView(songView);
        }
        mainLayout.addView(mLayout);
    }

    @Override
    public void onClick(View v) {
        // Only views with the song button ID act, and the fragment is registered only on those
        // buttons. A song without a URL is ignored.
        if (v.getId() == R.id.btn_song) {
            Song song = (Song) v.getTag();
            Log.d("SongFragment","SelectedSong URL:" + song.songURL);
            if (song.songURL != null) {
                Intent intent = new Intent(getActivity(), LiveStreamActivity.class);
                intent.putExtra("VideoURL",song.songURL);
                startActivity(intent);
            }

        }
    }

}
