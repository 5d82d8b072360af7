package com.ixtatia.minikacocuk;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Splits the global episode list into pages of four. For example, 10 episodes give pages covering
 * 0 to 4, 4 to 8 and 8 to 10.
 */
public class EpisodeFragmentAdapter extends FragmentPagerAdapter{

    private int numberEpisodes, mCount;

    public EpisodeFragmentAdapter(FragmentManager fm) {
        super(fm);

        // The count is read only once, here. Episodes added or removed later are not seen, and
        // subList will go out of range if the list shrinks.
        numberEpisodes = Globals.getInstance().episodeManager.episodeList.size();
        Log.d("MCFragmentAdapter", "EpisodeCount: " + numberEpisodes);
    }

    @Override
    public Fragment getItem(int position) {
        int startIndex, endIndex;

        // If this is a fragment that comes before the last page
        if(position < mCount - 1){
            startIndex = 4 * position;
            Log.i("--start", String.valueOf(startIndex));
            endIndex = startIndex + 4;
            Log.i("--end", String.valueOf(endIndex));
            Log.i("--position", String.valueOf(position));
            Log.i("--mCount", String.valueOf(mCount - 1));
        }else{  // If this is the last page create index for remaining episodes
            startIndex = 4 * position;
            Log.i("--start", String.valueOf(startIndex));
            // A remainder of 0 means the last page is full. For example, 8 episodes at position 1
            // gives 4 plus 0 plus 4, so the range is 4 to 8.
            if(numberEpisodes % 4 == 0)
                endIndex = startIndex + (numberEpisodes % 4) + 4;
            else
                endIndex = startIndex + (numberEpisodes % 4);
            Log.i("--end", String.valueOf(endIndex));
            Log.i("--position", String.valueOf(position));
            Log.i("--mCount", String.valueOf(mCount - 1));
        }


        Log.d("MCFragmentAdapter", "Fragment Start: " + startIndex);
        Log.d("MCFragmentAdapter", "Fragment End: " + endIndex);

        // Instantiate new EpisodeFragment with range of episodes
        return EpisodeFragment.newInstance(Globals.getInstance().episodeManager.episodeList.subList(startIndex, endIndex));


    }

    @Override
    public int getCount() {
        // Check remainder with % operator
        int remainder = numberEpisodes % 4;

        Log.d("MCFragmentAdapter", "Remainder episodes: " + remainder);

        // If remainder exists add extra page to adapter. Otherwise not.
        if(remainder > 0)
            mCount = (int) Math.floor(numberEpisodes / 4) + 1;
        else
            mCount = (int) Math.floor(numberEpisodes / 4);

        Log.d("MCFragmentAdapter", "mCount: " + mCount);

        return mCount;
    }

    public void setCount(int count){
        // Only a count of exactly one is accepted
        if(count > 0 && count <= 1){
            mCount = count;
            notifyDataSetChanged();
        }
    }
}
