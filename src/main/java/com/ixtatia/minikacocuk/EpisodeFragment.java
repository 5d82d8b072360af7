/*
 * Shows up to four episodes as tappable image tiles and opens a playback screen for the one
 * tapped. newInstance stores the list in the fragment's arguments, onCreate reads it back from
 * there, and onCreateView builds the whole view tree in code rather than inflating a layout. The
 * number of episodes picks the arrangement: one or two tiles share a single row, while three or
 * four are split into two rows holding two tiles and then the rest. Each tile's image starts
 * LiveStreamActivity with that episode's video URL and IsLiveStream set to false.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixtatia.minikacocuk.object.Episode;

import java.util.ArrayList;
import java.util.List;

public class EpisodeFragment extends Fragment {

    /**
     * Set through newInstance and kept in arguments, so a fragment that the system recreates gets
     * it back. The null branch in onCreateView covers a fragment made without newInstance.
     */
    private List<Episode> episodeList;
    /**
     * Replaced by a new LinearLayout on every onCreateView call and returned as the fragment's
     * root view; nothing else in this class reads it.
     */
    private LinearLayout mainLayout;

    /**
     * The list is copied into arguments, and onCreate reads the copy, so later changes to the
     * backing episode list do not reach it.
     */
    public static EpisodeFragment newInstance(List<Episode> episodeList){
        EpisodeFragment fragment = new EpisodeFragment();
        // Setting the field directly makes the list usable before onCreate runs, but onCreate then
        // replaces it with the copy read from the arguments.
        fragment.episodeList = episodeList;
        Bundle args = new Bundle();
        // The list is wrapped in an ArrayList because putSerializable needs a Serializable value
        // and the List passed in, such as a subList view, need not be one; Episode objects must
        // also be serializable whenever the bundle is written out.
        args.putSerializable("episodeList", new ArrayList<>(episodeList));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built with the plain constructor and never
        // given any; episodeList then keeps its current value, which is null for a fresh instance.
        if (getArguments() != null) {
            // getSerializable returns a plain Serializable, so this unchecked cast holds only for
            // values that newInstance stored, which are always an ArrayList of Episode.
            episodeList = (List<Episode>) getArguments().getSerializable("episodeList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Starting at zero means a null list matches none of the branches below, so after the
        // toast the method returns an empty column.
        int episodeCount = 0;

        // Check number of episodes
        if(episodeList != null) {
            episodeCount = episodeList.size();
        } else{
            Toast.makeText(getActivity(), "Bir hata oluştu bölüm bilgileri alınamadı", Toast.LENGTH_SHORT).show();
        }

        Log.d("MCFragment---", "EpisodeCount: " + episodeCount);

        // The inflater and container parameters are not used; the views are created with the
        // activity as their context and are not attached to the container here.
        mainLayout = new LinearLayout(getActivity());
        // The weight of 17 only has an effect if the parent that receives this view is a
        // LinearLayout; in both directions the view fills its parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,17f);
        mainLayout.setLayoutParams(params);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        // Each branch handles one exact count from one to four, so a list of five or more episodes
        // falls through every branch just as an empty list does.
        if(episodeCount == 1){
            // Declared final so the anonymous click listener below can capture it and read the URL
            // when the tap happens.
            final Episode episode1 = episodeList.get(0);

            FrameView frame1 = new FrameView(getActivity());
            frame1.setLabel(episode1.title);
            frame1.setImage(episode1.imageURL);
            // Frame 1 click listener
            frame1.imgCartoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getActivity is called at tap time, not at build time, so the intent uses
                    // whichever activity the fragment is attached to when the user taps.
                    Intent intent = new Intent(getActivity(), LiveStreamActivity.class);
                    intent.putExtra("VideoURL", episode1.videoURL);
                    // Every tile in every branch sends the same two extras, changing only the URL,
                    // so any new extra has to be added to all ten listeners.
                    intent.putExtra("IsLiveStream", false);

                    Log.d("--1", episode1.videoURL);

                    startActivity(intent);
                }
            });

            // Create linear layout and add frame
            LinearLayout linearLayout1 = new LinearLayout(getActivity());
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            // Rows with one or two tiles are centered only horizontally, while the three and four
            // tile cases below use Gravity.CENTER, which centers on both axes.
            linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);

            linearLayout1.addView(frame1);

            // Add linear layout to main layout
            mainLayout.addView(linearLayout1);

        } else if(episodeCount == 2){
            final Episode episode1 = episodeList.get(0);
            final Episode episode2 = episodeList.get(1);

            // Create holder for images and texts
            FrameView frame1 = new FrameView(getActivity());
            frame1.setLabel(episode1.title);
            frame1.setImage(episode1.imageURL);
            // Frame 1 click listener
            frame1.imgCartoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LiveStreamActivity.class);
                    intent.putExtra("VideoURL", episode1.videoURL);
                    intent.putExtra("IsLiveStream", false);

                    Log.d("--1", episode1.videoURL);

                    startActivity(intent);
                }
            });

            FrameView frame2 = new FrameView(getActivity());
            frame2.setLabel(episode2.title);
            frame2.setImage(episode2.imageURL);
            // Frame 2 click listener
            frame2.imgCartoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LiveStreamActivity.class);
                    intent.putExtra("VideoURL", episode2.videoURL);
                    intent.putExtra("IsLiveStream", false);

                    Log.d("--1", episode2.videoURL);

                    startActivity(intent);
                }
            });

            // Create linear layout and add frame
            LinearLayout linearLayout1 = new LinearLayout(getActivity());
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);

            linearLayout1.addView(frame1);
            linearLayout1.addView(frame2);

            // Add linear layout to main layout
            mainLayout.addView(linearLayout1);
        } else if(episodeCount == 3){
            final Episode episode1 = episodeList.get(0);
            final Episode episode2 = episodeList.get(1);
            final Episode episode3 = episodeList.get(2);

            // Create holder for images and texts
            FrameView frame1 = new FrameView(getActivity());
            frame1.setLabel(episode1.title);
            frame1.setImage(episode1.imageURL);
            // Frame 1 click listener
            frame1.imgCartoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LiveStreamActivity.class);
                    intent.putExtra("VideoURL", episode1.videoURL);
                    intent.putExtra("IsLiveStream", false);

                    Log.d("--1", episode1.videoURL);

                    startActivity(intent);
                }
            });

            FrameView frame2 = new FrameView(getActivity());
            frame2.setLabel(episode2.title);
            frame2.setImage(episode2.imageURL);
            // Frame 2 click listener
            frame2.imgCartoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LiveStreamActivity.class);
                    intent.putExtra("VideoURL", episode2.videoURL);
                    intent.putExtra("IsLiveStream", false);

                    Log.d("--1", episode2.videoURL);

                    startActivity(intent);
                }
            });

            FrameView frame3 = new FrameView(getActivity());
            frame3.setLabel(episode3.title);
            frame3.setImage(episode3.imageURL);
            // Frame 3 click listener
            frame3.imgCartoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LiveStreamActivity.class);
                    intent.putExtra("VideoURL", episode3.videoURL);
                    intent.putExtra("IsLiveStream", false);

                    Log.d("--1", episode3.videoURL);

                    startActivity(intent);
                }
            });

            // Create linear layout and add frame
            LinearLayout linearLayout1 = new LinearLayout(getActivity());
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout1.setGravity(Gravity.CENTER);

            linearLayout1.addView(frame1);
            linearLayout1.addView(frame2);

            LinearLayout linearLayout2 = new LinearLayout(getActivity());
            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2.setGravity(Gravity.CENTER);

            linearLayout2.addView(frame3);

            // Add linear layout to main layout
            mainLayout.addView(linearLayout1);
            mainLayout.addView(linearLayout2);
        } else if(episodeCount == 4){
            final Episode episode1 = episodeList.get(0);
            final Episode episode2 = episodeList.get(1);
            final Episode episode3 = episodeList.get(2);
            final Episode episode4 = episodeList.get(3);

            // Create holder for images and texts
            FrameView frame1 = new FrameView(getActivity());
            frame1.setLabel(episode1.title);
            frame1.setImage(episode1.imageURL);
            // Only this four tile branch tags each image with its Episode; the click listeners
            // still read the captured final variable rather than the tag.
            frame1.imgCartoon.setTag(episode1);
            // Frame 1 click listener
            Log.d("--1", episode1.videoURL);
            frame1.imgCartoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LiveStreamActivity.class);
                    intent.putExtra("VideoURL", episode1.videoURL);
                    intent.putExtra("IsLiveStream", false);

                    Log.d("--1", episode1.videoURL);

                    startActivity(intent);
                }
            });


            // Frame 2 initialisation
            FrameView frame2 = new FrameView(getActivity());
            frame2.setLabel(episode2.title);
            frame2.setImage(episode2.imageURL);
            frame2.imgCartoon.setTag(episode2);
            // Frame 2 click listener
            Log.d("--1", episode1.videoURL);
            frame2.imgCartoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LiveStreamActivity.class);
                    intent.putExtra("VideoURL", episode2.videoURL);
                    intent.putExtra("IsLiveStream", false);

                    Log.d("--1", episode2.videoURL);

                    startActivity(intent);
                }
            });


            // Frame 3 initialisation
            FrameView frame3 = new FrameView(getActivity());
            frame3.setLabel(episode3.title);
            frame3.setImage(episode3.imageURL);
            frame3.imgCartoon.setTag(episode3);
            // Frame 3 click listener
            Log.d("--1", episode1.videoURL);
            frame3.imgCartoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LiveStreamActivity.class);
                    intent.putExtra("VideoURL", episode3.videoURL);
                    intent.putExtra("IsLiveStream", false);

                    Log.d("--1", episode3.videoURL);

                    startActivity(intent);
                }
            });

            // Frame 4 initialisation
            FrameView frame4 = new FrameView(getActivity());
            frame4.setLabel(episode4.title);
            frame4.setImage(episode4.imageURL);
            frame4.imgCartoon.setTag(episode4);
            // Frame 4 click listener
            Log.d("--1", episode1.videoURL);
            frame4.imgCartoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LiveStreamActivity.class);
                    intent.putExtra("VideoURL", episode4.videoURL);
                    intent.putExtra("IsLiveStream", false);

                    Log.d("--1", episode4.videoURL);

                    startActivity(intent);
                }
            });

            // Create linear layout and add frame
            LinearLayout linearLayout1 = new LinearLayout(getActivity());
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout1.setGravity(Gravity.CENTER);

            linearLayout1.addView(frame1);
            linearLayout1.addView(frame2);

            LinearLayout linearLayout2 = new LinearLayout(getActivity());
            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2.setGravity(Gravity.CENTER);

            linearLayout2.addView(frame3);
            linearLayout2.addView(frame4);

            // Add linear layout to main layout
            mainLayout.addView(linearLayout1);
            mainLayout.addView(linearLayout2);
        }

        // For a null or empty list, or one with more than four episodes, no rows were added and
        // the returned column is empty; a list of six, for example, produces no tiles.
        return mainLayout;
    }


}
