/*
 * Pages the global song list into groups of nine, each shown by a SongFragment over a subList of
 * the list. The song count is captured once in the constructor. mCount is set by getCount, and
 * getItem reads it to find the last page.
 */
package com.ixtatia.minikacocuk;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SongFragmentAdapter extends FragmentPagerAdapter {

    private int numberSongs;
    private int mCount;

    public SongFragmentAdapter(FragmentManager fm) {
        super(fm);
        numberSongs = Globals.getInstance().songManager.songList.size();
        Log.d("SongFragmentAdapter", "SongCount: " + numberSongs );
    }

    @Override
    public Fragment getItem(int position) {
        int fragmentStartItem = 0;
        int fragmentEndItem = 0;

        // For example, with 20 songs, pages 0 and 1 cover 0–9 and 9–18, and the last page covers
        // 18–20 through the remainder of 2. 18 songs give two full pages.
        if (position < mCount - 1) {
            fragmentStartItem = position * 9;
            fragmentEndItem = fragmentStartItem + 9;
        } else {
            // last page holds the remainder, or a full page when the count divides evenly
            int remainder = numberSongs % 9;
            fragmentStartItem = position * 9;
            fragmentEndItem = fragmentStartItem + (remainder == 0 ? 9 : remainder);
        }

        Log.d("SongFragmentAdapter", "Fragment Start: " + fragmentStartItem);
        Log.d("SongFragmentAdapter", "Fragment End: " + fragmentEndItem);

        return SongFragment.newInstance(Globals.getInstance().songManager.songList.subList(fragmentStartItem, fragmentEndItem));
    }

    @Override
    public int getCount() {

        int remainderSongs = 0;
        remainderSongs = numberSongs % 9;
        Log.d("SongFragmentAdapter", "Remainder songs: " + remainderSongs);


        // This is the ceiling of numberSongs/9 in integer division: 20 songs give 3 pages, 18 give
        // 2 and 0 give 0.
        if (remainderSongs > 0)
            mCount = (int) (Math.floor(numberSongs / 9) + 1);
        else
            mCount = (int) (Math.floor(numberSongs / 9));

        Log.d("SongFragmentAdapter", "mCount: " + mCount);

        return mCount;
    }

    public void setCount(int count) {
        // The guard admits only 1, and getCount recomputes mCount from the song count when it next
        // runs.
        if (count > 0 && count <= 1) {
            mCount = count;
            notifyDataSetChanged();
        }
    }
}
