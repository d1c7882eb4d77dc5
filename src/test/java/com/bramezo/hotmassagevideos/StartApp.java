package com.bramezo.hotmassagevideos;

import android.support.v7.widget.RecyclerView;

import com.bramezo.hotmassagevideos.ui.activity.MainActivity;

import org.junit.Test;

// The start (see README): the app with the YouTube stand-in, printing its home screen
public class StartApp extends AppHost {

    @Test
    public void start() {
        MainActivity activity = launch().get();
        RecyclerView lvMain = (RecyclerView) activity.findViewById(R.id.lvMain);
        System.out.println("== " + text(activity, R.id.tvMainTitleBar) + " ==");
        // Each row is scrolled into view before reading, since rows off screen have no view
        // holder.
        for (int i = 0; i < lvMain.getAdapter().getItemCount(); i++) {
            System.out.println("- " + text(row(lvMain, i), R.id.tvPlaylist));
        }
    }
}
