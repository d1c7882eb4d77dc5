/*
 * Lists the content of a Playlist passed whole in the intent, with MainActivity's adapter on a
 * vertical RecyclerView and the playlist's name as the title.
 */
package com.bramezo.hotmassagevideos.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bramezo.hotmassagevideos.R;
import com.bramezo.hotmassagevideos.common.Constants;
import com.bramezo.hotmassagevideos.model.Playlist;

// A topic: its entries shown and opened as on the home list
public class TopicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // The extra must be present: a missing extra fails at playlist.name, and one that is not a
        // Playlist fails at the cast.
        Playlist playlist = (Playlist) getIntent().getSerializableExtra(Constants.kPlaylist);
        setTitle(playlist.name);

        RecyclerView lvList = (RecyclerView) findViewById(R.id.lvList);
        lvList.setLayoutManager(new LinearLayoutManager(this));
        lvList.setAdapter(new MainActivity.MainAdapter(playlist.content));
    }
}
