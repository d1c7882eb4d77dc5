/*
 * Lists the videos of the Playlist passed in the starting intent, a page at a time. Each page
 * takes two requests through ApiRequest: loadPlaylist gives the page's video ids and the next
 * page's token, then loadDetailVideo gives those videos in full. The full videos are appended to
 * videos and shown by VideoAdapter. A loading dialog covers each page, and the scroll listener
 * asks for the next page using nextPageToken. Tapping a row opens DetailVideoActivity.
 */
package com.bramezo.hotmassagevideos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramezo.hotmassagevideos.R;
import com.bramezo.hotmassagevideos.common.CommonUtils;
import com.bramezo.hotmassagevideos.common.Constants;
import com.bramezo.hotmassagevideos.model.ListVideo;
import com.bramezo.hotmassagevideos.model.Playlist;
import com.bramezo.hotmassagevideos.model.Video;
import com.bramezo.hotmassagevideos.service.ApiRequest;
import com.bramezo.hotmassagevideos.util.ManagerForLoadingDialog;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlaylistActivity extends AppCompatActivity {

    private Playlist playlist;
    /**
     * Grows by one page per successful load and is not cleared; the adapter reads it by position.
     */
    private ArrayList<Video> videos = new ArrayList<>();
    private VideoAdapter videoAdapter;
    private LinearLayoutManager layoutManager;
    private ApiRequest apiRequest;
    private ManagerForLoadingDialog mLoadingDialog;
    /**
     * Null until the first page answers, and whenever a page comes without a token; while it is
     * null, scrolling asks for nothing more.
     */
    private String nextPageToken;
    /**
     * True from the start of a load until loadFinished, on success or failure, so repeated scroll
     * events at the end start one load, not several.
     */
    private boolean videoLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // The intent must carry a Playlist under Constants.kPlaylist; without one the next line
        // throws.
        playlist = (Playlist) getIntent().getSerializableExtra(Constants.kPlaylist);
        setTitle(playlist.name);
        apiRequest = new ApiRequest(this);

        RecyclerView lvList = (RecyclerView) findViewById(R.id.lvList);
        layoutManager = new LinearLayoutManager(this);
        lvList.setLayoutManager(layoutManager);
        videoAdapter = new VideoAdapter();
        lvList.setAdapter(videoAdapter);
        lvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads only when all of these hold: the scroll is downward, no load is running, a
                // next page is known and the last row is fully visible. For example, with 15 rows,
                // position 14 must be completely shown.
                if (dy > 0 && !videoLoading && nextPageToken != null
                        && layoutManager.findLastCompletelyVisibleItemPosition() == videoAdapter.getItemCount() - 1) {
                    loadVideos(nextPageToken);
                }
            }
        });

        // The first page is asked for with a null token.
        loadVideos(null);
    }

    // One page of the playlist: its video ids, then their details
    private void loadVideos(String pageToken) {
        videoLoading = true;
        mLoadingDialog = ManagerForLoadingDialog.show(this, "", "");
        RequestParams param = new RequestParams();
        param.put("playlistId", playlist.playlistId);
        param.put("pageToken", pageToken);
        apiRequest.loadPlaylist(param, new ApiRequest.RequestCompleteListener() {
            @Override
            public void onComplete(boolean success, String message, Object response) {
                if (!success) {
                    loadFinished(message);
                    return;
                }
                ListVideo listVideo = (ListVideo) response;
                nextPageToken = listVideo.nextPageToken;
                // Puts a comma after each id, so ids a and b give "a,b,", which is sent as the id
                // parameter of the detail request.
                String ids = "";
                for (Video video : listVideo.videos) {
                    ids = ids + video.snippet.resourceId.videoId + ",";
                }
                RequestParams detailParam = new RequestParams();
                detailParam.put("id", ids);
                apiRequest.loadDetailVideo(detailParam, new ApiRequest.RequestCompleteListener() {
                    @Override
                    public void onComplete(boolean success, String message, Object response) {
                        if (success) {
                            videos.addAll((ArrayList<Video>) response);
                            videoAdapter.notifyDataSetChanged();
                        }
                        // Either way the dialog closes and paging may go on; only a failure shows
                        // its message.
                        loadFinished(success ? null : message);
                    }
                });
            }
        });
    }

    private void loadFinished(String failure) {
        videoLoading = false;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (failure != null) {
            CommonUtils.showOkDialog(this, "Load video", failure, null);
        }
    }

    // Shows a video in an item_favorite row as MainActivity's favourites show it
    static void showVideo(View convertview, Video video) {
        // Errors while building the thumbnail request, such as a missing thumbnail field, are only
        // printed, so the texts below are still filled.
        try {
            Picasso.with(convertview.getContext()).
                    load(video.snippet.thumbnails.mediumImage.url).
                    resize(video.snippet.thumbnails.mediumImage.width, video.snippet.thumbnails.mediumImage.height).
                    centerCrop().
                    into((ImageView) convertview.findViewById(R.id.imgFavoriteThumbnail));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((TextView) convertview.findViewById(R.id.tvFavoriteDuration)).setText(video.contentDetails.duration);
        ((TextView) convertview.findViewById(R.id.tvFavoriteTitle)).setText(video.snippet.title);
        ((TextView) convertview.findViewById(R.id.tvFavoriteViewCount)).setText(String.format("%,8d views", Long.parseLong(video.statistics.viewCount)));
    }

    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_favorite, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final Video video = videos.get(position);

            showVideo(holder.convertview, video);

            // Set again on each bind, so a recycled row opens the video it now shows; the detail
            // screen gets the video id and this playlist's id.
            holder.convertview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentDetail = new Intent(PlaylistActivity.this, DetailVideoActivity.class);
                    intentDetail.putExtra(Constants.kVideoId, video.id);
                    intentDetail.putExtra(Constants.kPlaylistId, playlist.playlistId);
                    startActivity(intentDetail);
                }
            });
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            View convertview;

            public MyViewHolder(View convertview) {
                super(convertview);
                this.convertview = convertview;
            }
        }
    }
}
