/*
 * Shows one video by id, opens it for playing and toggles whether it is kept as a favorite.
 * onCreate reads the ids from the intent, opens the local Realm store, wires both buttons and
 * labels the favorite button, then fetches the details through ApiRequest behind a loading dialog.
 * Favorites exist only as VideoId rows in Realm, and each toggle also sets the shared reload
 * preference. The fetched details are drawn by PlaylistActivity.showVideo.
 */
package com.bramezo.hotmassagevideos.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.bramezo.hotmassagevideos.R;
import com.bramezo.hotmassagevideos.common.CommonUtils;
import com.bramezo.hotmassagevideos.common.Constants;
import com.bramezo.hotmassagevideos.model.Video;
import com.bramezo.hotmassagevideos.model.VideoId;
import com.bramezo.hotmassagevideos.service.ApiRequest;
import com.bramezo.hotmassagevideos.util.ManagerForLoadingDialog;
import com.loopj.android.http.RequestParams;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;

public class DetailVideoActivity extends AppCompatActivity {

    private String videoId;
    private String playlistId;
    private Realm realm;
    private Button btnDetailFavorite;
    private ManagerForLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_video);

        videoId = getIntent().getStringExtra(Constants.kVideoId);
        playlistId = getIntent().getStringExtra(Constants.kPlaylistId);
        // With deleteRealmIfMigrationNeeded, stored favorites are dropped instead of failing when
        // the stored schema changes.
        realm = Realm.getInstance(new RealmConfiguration.Builder(this).deleteRealmIfMigrationNeeded().build());

        findViewById(R.id.btnDetailPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentPlay = new Intent(Intent.ACTION_VIEW);
                // The watch URL goes to whatever app handles ACTION_VIEW, since this screen has no
                // player.
                intentPlay.setData(Uri.parse("https://www.youtube.com/watch?v=" + videoId));
                startActivity(intentPlay);
            }
        });
        btnDetailFavorite = (Button) findViewById(R.id.btnDetailFavorite);
        btnDetailFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RealmResults<VideoId> favorite = findFavorite();
                realm.beginTransaction();
                // Any match means the video is already a favorite, so every matching row is
                // deleted, duplicates included; otherwise a single row is added.
                if (favorite.size() > 0) {
                    favorite.deleteAllFromRealm();
                } else {
                    realm.copyToRealm(new VideoId(videoId, playlistId));
                }
                realm.commitTransaction();
                // commit writes synchronously, so the flag is stored before the button is
                // relabelled.
                CommonUtils.getSharedPreferences(DetailVideoActivity.this).edit().putBoolean(Constants.kReload, true).commit();
                showFavorite();
            }
        });
        showFavorite();

        loadVideo();
    }

    private RealmResults<VideoId> findFavorite() {
        // Matches on videoId only, so a video counts as a favorite whatever playlistId it was
        // saved with.
        return realm.where(VideoId.class).equalTo("videoId", videoId).findAll();
    }

    private void showFavorite() {
        btnDetailFavorite.setText(findFavorite().size() > 0 ? R.string.remove_favorite : R.string.add_favorite);
    }

    private void loadVideo() {
        // The dialog can't be cancelled, so it blocks the screen until onComplete dismisses it,
        // whether the request succeeds or fails.
        mLoadingDialog = ManagerForLoadingDialog.show(this, "", "");
        RequestParams param = new RequestParams();
        param.put("id", videoId);
        new ApiRequest(this).loadDetailVideo(param, new ApiRequest.RequestCompleteListener() {
            @Override
            public void onComplete(boolean success, String message, Object response) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (success) {
                    // The response is cast to a list of Video, only the first one is shown, and an
                    // empty list leaves the item view unchanged.
                    ArrayList<Video> videos = (ArrayList<Video>) response;
                    if (videos.size() > 0) {
                        PlaylistActivity.showVideo(findViewById(R.id.itemDetailVideo), videos.get(0));
                    }
                } else {
                    CommonUtils.showOkDialog(DetailVideoActivity.this, "Load video", message, null);
                }
            }
        });
    }
}
