package com.bramezo.hotmassagevideos.ui.activity;

// A topic whose entries are playlists; it shows them as any topic does
public class TopicChildActivity extends TopicActivity {
}
