/*
 * Extends AsyncHttpClient to call two YouTube Data API endpoints: playlistItems, for one page of
 * video ids, and videos, for their details. Each method checks the network, adds the API key and
 * query settings to the caller's params, and issues a GET. It then reports through a
 * RequestCompleteListener with a success flag, a readable message and the parsed result. Every
 * report is guarded, so the listener may be null.
 */
package com.bramezo.hotmassagevideos.service;

import android.content.Context;

import com.bramezo.hotmassagevideos.R;
import com.bramezo.hotmassagevideos.common.CommonUtils;
import com.bramezo.hotmassagevideos.common.Constants;
import com.bramezo.hotmassagevideos.model.ListVideo;
import com.bramezo.hotmassagevideos.model.Video;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONObject;

public class ApiRequest extends AsyncHttpClient {

    public Context context;

    public ApiRequest(Context _context) {
        context = _context;
    }

    public interface RequestCompleteListener {
        /**
         * On false, object is null and message is text meant for display. On true, message is
         * empty and object is the parse result: a ListVideo or an ArrayList of Video, depending on
         * the call.
         */
        void onComplete(boolean status, String message, Object object);
    }

    public void loadPlaylist(RequestParams params, final RequestCompleteListener mListener) {

        // Without a connection, no request is made and the listener is called at once, before this
        // method returns. Otherwise the result arrives later through the response handler.
        if (CommonUtils.checkNetwork(context)) {
            String url = Constants.API_URL + "playlistItems";
            params.put("key", context.getResources().getString(R.string.api_key));
            params.put("maxResults", "15");
            params.put("part", "snippet");
            // The caller's params object is changed in place. The fields setting keeps only
            // nextPageToken and each item's snippet.resourceId.videoId. So each parsed video has
            // its id only under snippet.resourceId, and a page holds at most 15 of them.
            params.put("fields", "nextPageToken,items(snippet(resourceId(videoId)))");

            get(url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (mListener != null) mListener.onComplete(false, "Have a problem from server", null);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ListVideo listVideo = ListVideo.getListVideoFromJson(responseString);
                        if (mListener != null) mListener.onComplete(true, "", listVideo);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        if (mListener != null) mListener.onComplete(false, "Have an issue with server now, please try again later", null);
                    }
                }
            });

        } else {
            if (mListener != null) mListener.onComplete(false, "No Network connection, please check again", null);
        }
    }

    public void loadDetailVideo(RequestParams params, final RequestCompleteListener mListener) {

        if (CommonUtils.checkNetwork(context)) {
            String url = Constants.API_URL + "videos";
            params.put("key", context.getResources().getString(R.string.api_key));
            params.put("part", "snippet,contentDetails,statistics");
            // Requests only what the model reads: the id, the title, the medium thumbnail, the
            // duration and the view count.
            params.put("fields", "items(id,snippet(title,thumbnails(medium)),contentDetails(duration),statistics(viewCount))");

            get(url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (mListener != null) mListener.onComplete(false, "Have a problem from server", null);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject object = new JSONObject(responseString);
                        // A body that is not an object, or has no items key, throws here and is
                        // reported below as a failure.
                        ArrayList<Video> videos = Video.getListVideoFromJson(object.getString("items"));
                        if (mListener != null) mListener.onComplete(true, "", videos);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        if (mListener != null) mListener.onComplete(false, "Have an issue with server now, please try again later", null);
                    }
                }
            });

        } else {
            if (mListener != null) mListener.onComplete(false, "No Network connection, please check again", null);
        }
    }
}
