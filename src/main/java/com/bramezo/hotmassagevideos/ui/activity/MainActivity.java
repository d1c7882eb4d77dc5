/*
 * Shows a timed splash while an interstitial ad loads, then reveals a drawer-driven home list of
 * playlists parsed from a raw JSON resource, plus a favorites list fetched page by page from video
 * ids saved in Realm. initViews starts the ad load, opens Realm, sets the favorites cursor and
 * parses the playlists, then after 500 ms starts a 5 s progress countdown. When the countdown
 * ends, canContinueAction either shows the ad, with setPostSplashView running once the ad closes,
 * or calls setPostSplashView directly. setPostSplashView also runs after the ad's second load
 * failure, and it builds the adapters and listeners only on its first run. loadFavorite moves the
 * cursor back 15 saved entries per successful request, and onResume rebuilds the favorites when
 * the "kReload" preference is set.
 */
package com.bramezo.hotmassagevideos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramezo.hotmassagevideos.R;
import com.bramezo.hotmassagevideos.common.CommonUtils;
import com.bramezo.hotmassagevideos.model.Playlist;
import com.bramezo.hotmassagevideos.model.Video;
import com.bramezo.hotmassagevideos.model.VideoId;
import com.bramezo.hotmassagevideos.service.ApiRequest;
import com.bramezo.hotmassagevideos.util.ManagerForLoadingDialog;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.activityMain)
    DrawerLayout activityMain;
    @BindView(R.id.navViewMain)
    NavigationView navViewMain;
    @BindView(R.id.imgMainMenu)
    ImageView imgMainMenu;
    @BindView(R.id.tvMainTitleBar)
    TextView tvMainTitleBar;
    @BindView(R.id.lvMain)
    RecyclerView lvMain;
    @BindView(R.id.layoutSplash)
    FrameLayout layoutSplash;
    @BindView(R.id.progressBarSplash)
    ProgressBar progressBarSplash;
    @BindView(R.id.llMainActionBar)
    LinearLayout llMainActionBar;

    private MainAdapter mainAdapter;
    /**
     * Stays null until setPostSplashView runs, which is how onResume tells whether the favorites
     * list exists yet.
     */
    private FavoriteAdapter favoriteAdapter;
    private ActionBarDrawerToggle toggle;

    private ArrayList<Playlist> playlists;
    /**
     * The same list object is handed to favoriteAdapter, so loadFavorite's appends and
     * videoRefreshData's clear show up after a notifyDataSetChanged.
     */
    private ArrayList<Video> videos = new ArrayList<>();
    private Realm realm;
    private RealmConfiguration realmConfig;
    private RealmResults<VideoId> videoResults;
    private LinearLayoutManager layoutManager;
    /**
     * True once the first favorites fetch has started; a failed fetch resets it so the next
     * openFavorite tries again.
     */
    private boolean favoriteLoaded = false;
    /**
     * Cleared when a page comes back empty, which stops the scroll listener from asking for more.
     */
    private boolean favoriteLoading = true;
    /**
     * True while a favorites request is in flight, so repeated scroll events do not start a second
     * request.
     */
    private boolean favoriteRequesting = false;
    private ApiRequest apiRequest;
    private ManagerForLoadingDialog mLoadingDialog;
    /**
     * Index of the newest saved id not yet requested; it starts at size - 1 and drops by 15 per
     * successful page. For example, 32 saved ids give 31, 16, 1, then -14, and at -14
     * getListVideoId returns an empty string.
     */
    private int videoLoadFrom;
    private InterstitialAd mInterstitialAd;
    /**
     * Set by onAdLoaded; showProgress and canContinueAction read it to pick the ad path or the
     * direct path.
     */
    private boolean loadAdsuccess = false;
    /**
     * Counts failed ad loads; the first failure retries and the second gives up on the ad.
     */
    private int reloadAd = 0;

    private static String FACEBOOK_URL = "https://www.facebook.com/ExampleVideoPage";
    private static String FACEBOOK_PAGE_ID = "ExampleVideoPage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must happen before initViews, which already uses navViewMain.
        ButterKnife.bind(this);

        initViews();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // For each signing certificate of the package, logs the Base64 of its SHA digest under the
        // tag "KeyHash:". Both lookup exceptions are caught so that onCreate carries on.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.bramezo.hotmassagevideos",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Toggles the drawer. The drawer toggle set up later only swaps this image's icon.
     */
    @OnClick(R.id.imgMainMenu)
    public void onClick() {
        if (activityMain.isDrawerOpen(navViewMain)) {
            activityMain.closeDrawer(navViewMain);
        } else {
            activityMain.openDrawer(navViewMain);
        }
    }

    private void initViews() {
        // The ad load starts first so it has the 500 ms delay plus the 5 s countdown to finish
        // before canContinueAction checks loadAdsuccess.
        loadInterstitialAd();
        // A schema change drops the stored favorites instead of failing to open Realm.
        realmConfig = new RealmConfiguration.Builder(this).deleteRealmIfMigrationNeeded().
                build();
        realm = Realm.getInstance(realmConfig);
        videoResults = realm.where(VideoId.class).findAll();
        // An empty store gives -1, and any favorites request from that cursor carries no ids.
        videoLoadFrom = videoResults.size() - 1;
        apiRequest = new ApiRequest(this);
        navViewMain.setItemIconTintList(null);

        String playlistJson = getPlaylistFromResource();
        Playlist playlist = Playlist.getPlaylistFromJson(playlistJson);

        // The top-level entries of the resource become the home list's items.
        playlists = playlist.content;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        }, 500);
    }


    private void showProgress() {
        progressBarSplash.setMax(100);
        // 5000 ms in 50 ms ticks gives up to 100 steps, which matches the bar's max of 100.
        new CountDownTimer(5000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                long max = 5000;
                // Elapsed time in 50 ms units. For example, with 2500 ms left, (5000 - 2500) / 50
                // = 50.
                int progress = (int)((max - millisUntilFinished) / 50);
                progressBarSplash.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // The bar is filled to 100 only when the ad is ready. Otherwise it stays at the
                // value from the last tick.
                if (loadAdsuccess) {
                    progressBarSplash.setProgress(100);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canContinueAction();
                    }
                },500);

            }
        }.start();
    }

    private void canContinueAction() {
        // Shows the ad and reveals the main views 500 ms later. The list gets its adapter only
        // when onAdClosed calls setPostSplashView.
        if (loadAdsuccess) {
            mInterstitialAd.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutSplash.setVisibility(View.GONE);
                    llMainActionBar.setVisibility(View.VISIBLE);
                    lvMain.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
        else {
            setPostSplashView();
        }
    }

    private void setPostSplashView() {
        if (mainAdapter != null) {
            return; // already shown: the splash's end and the ad's second failure both lead here
        }
        // On the ad path, canContinueAction has already switched the views, so only the list setup
        // remains.
        if (!loadAdsuccess) {
            layoutSplash.setVisibility(View.GONE);
            llMainActionBar.setVisibility(View.VISIBLE);
            lvMain.setVisibility(View.VISIBLE);
        }
        tvMainTitleBar.setText("Home");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvMain.setLayoutManager(layoutManager);
        // Assigning mainAdapter here is also what the guard above checks on later calls.
        mainAdapter = new MainAdapter(playlists);
        lvMain.setAdapter(mainAdapter);
        // Created here but attached only by openFavorite, and it starts with an empty list.
        favoriteAdapter = new FavoriteAdapter(videos);
        // The listeners are registered after both adapters exist because they use them.
        onNavigationItemSelected();
        onNavigationListener();
        onScroll();
    }


    /**
     * This toggle only swaps the menu image between ic_menu and ic_back as the drawer closes or
     * opens. Opening and closing are done by onClick.
     */
    private void onNavigationListener() {
        toggle = new ActionBarDrawerToggle(this, activityMain, R.drawable.ic_menu,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                imgMainMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu));
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                imgMainMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
            }
        };
        activityMain.setDrawerListener(toggle);
    }

    private void onNavigationItemSelected() {
        navViewMain.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Home and Favorite switch the adapter on the one RecyclerView. The other items
                // launch intents or activities.
                switch (item.getItemId()) {
                    case R.id.navHome:
                        tvMainTitleBar.setText("Home");
                        lvMain.setAdapter(mainAdapter);
                        break;
                    case R.id.navFavorite:
                        tvMainTitleBar.setText("Favorite");
                        openFavorite();
                        break;
                    case R.id.navFanpage:
                        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                        String facebookUrl = getFacebookPageURL(MainActivity.this);
                        facebookIntent.setData(Uri.parse(facebookUrl));
                        startActivity(facebookIntent);
                        break;
                    case R.id.navRate:
                        Intent intentRate = new Intent(Intent.ACTION_VIEW);
                        intentRate.setData(Uri.parse(getResources().getString(R.string.app_link)));
                        startActivity(intentRate);
                        break;
                    case R.id.navAbout:
                        startActivity(new Intent(MainActivity.this, InformationActivity.class));
                        break;
                    default:
                        break;
                }
                // Every item closes the drawer, and returning true marks the item as handled.
                activityMain.closeDrawers();
                return true;
            }
        });
    }

    private void onScroll() {
        lvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next favorites page only when scrolling down, the favorites list is
                // the one shown, more pages may exist and no request is running.
                if (dy > 0) {
                    if (lvMain.getAdapter().equals(favoriteAdapter)) {
                        // The layoutManager is shared by both adapters, so this position refers to
                        // whichever list is attached, which the adapter check above makes the
                        // favorites.
                        int lastCompletelyVisibleItems = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (favoriteLoading && !favoriteRequesting) {
                            // The next page is fetched only when the last item is fully visible.
                            if (lastCompletelyVisibleItems == favoriteAdapter.getItemCount() - 1) {
                                RequestParams param = new RequestParams();
                                param.put("id", getListVideoId(videoLoadFrom));
                                loadFavorite(param);
                            }
                        }
                    }
                }
            }
        });
    }

    private void openFavorite() {
        // Later selections just reattach the list already held. The first selection starts the
        // fetch and attaches the still-empty adapter, which loadFavorite fills when the response
        // arrives.
        if (favoriteLoaded) {
            lvMain.setAdapter(favoriteAdapter);
        }
        else {
            favoriteLoaded = true;
            RequestParams param = new RequestParams();
            param.put("id", getListVideoId(videoLoadFrom));
            loadFavorite(param);
            lvMain.setAdapter(favoriteAdapter);
        }
    }

    // Comma-separated ids of up to 15 saved videos, walking back from the given index
    private String getListVideoId(int videoLoadFrom) {
        String str = "";
        // Walks down from the index for at most 15 entries while i stays non-negative. For
        // example, 20 gives ids 20 down to 6, and 3 gives 3, 2, 1, 0. Each id is followed by a
        // comma, including the last.
        for (int i = videoLoadFrom; videoLoadFrom - i < 15 && i >= 0; i--) {
            str = str + videoResults.get(i).realmGet$videoId() + ",";
        }
        return str;
    }

    /**
     * Picks the kind of link by the installed Facebook app's version code, with one form for codes
     * at or above the threshold and another for codes below it. If the app is not installed, it
     * falls back to the web URL.
     */
    private String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * Static because it needs nothing from the activity; it shows the playlists it was given.
     */
    public static class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {
        private ArrayList<Playlist> playlists;

        public MainAdapter(ArrayList<Playlist> playlists) {
            this.playlists = playlists;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_playlist, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final Playlist playlist = playlists.get(position);

            String thumb = playlist.thumbnail;

            try {
                // Loads the thumbnail into a 320x180 center crop, and an exception here is only
                // printed so the row still gets its title and click handler.
                Picasso.with(holder.imgPlaylist.getContext()).
                        load(thumb).
                        resize(320, 180).
                        centerCrop().
                        into(holder.imgPlaylist);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.tvPlaylist.setText(playlist.name);

            holder.convertview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    // Routes the click. A playlist with its own id opens PlaylistActivity.
                    // Otherwise the first child decides: if it has an id, TopicChildActivity
                    // opens, and if not, TopicActivity. That second case reads content.get(0), so
                    // it expects a non-empty content list.
                    if (playlist.playlistId != null) {
                        Intent intentPlaylist = new Intent(context, PlaylistActivity.class);
                        intentPlaylist.putExtra("kPlaylist", playlist);
                        context.startActivity(intentPlaylist);
                    }
                    else {
                        if (playlist.content.get(0).playlistId != null) {
                            Intent intentTopicChild = new Intent(context, TopicChildActivity.class);
                            intentTopicChild.putExtra("kPlaylist", playlist);
                            context.startActivity(intentTopicChild);
                        }
                        else {
                            Intent intentTopic = new Intent(context, TopicActivity.class);
                            intentTopic.putExtra("kPlaylist", playlist);
                            context.startActivity(intentTopic);
                        }

                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return playlists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgPlaylist;
            TextView tvPlaylist;
            View convertview;

            public MyViewHolder(View convertview) {
                super(convertview);
                this.convertview = convertview;
                imgPlaylist = (ImageView) convertview.findViewById(R.id.imgPlaylist);
                tvPlaylist = (TextView) convertview.findViewById(R.id.tvPlaylist);
            }
        }
    }

    /**
     * Non-static because it uses MainActivity.this and the activity's realm.
     */
    public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyViewHolder> {
        private ArrayList<Video> videos;

        public FavoriteAdapter(ArrayList<Video> videos) {
            this.videos = videos;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_favorite, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final Video video = videos.get(position);

            try {
                // The thumbnail is resized to the width and height the video data reports for its
                // medium image.
                Picasso.with(MainActivity.this).
                        load(video.snippet.thumbnails.mediumImage.url).
                        resize(video.snippet.thumbnails.mediumImage.width, video.snippet.thumbnails.mediumImage.height).
                        centerCrop().
                        into(holder.imgFavoriteThumbnail);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.tvFavoriteDuration.setText(video.contentDetails.duration);
            holder.tvFavoriteTitle.setText(video.snippet.title);
            // The view count string is parsed as a long and formatted with grouping and a width of
            // 8. For example, "12345" becomes "  12,345 views", and a 9-character result like
            // "1,234,567" is not padded.
            holder.tvFavoriteViewCount.setText(String.format("%,8d views", Long.parseLong(video.statistics.viewCount)));

            holder.convertview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentDetail = new Intent(MainActivity.this, DetailVideoActivity.class);
                    intentDetail.putExtra("kVideoId", video.id);
                    // Finds the saved VideoId row for this video and passes the playlist id from
                    // its first match.
                    intentDetail.putExtra("kPlaylistId", realm.where(VideoId.class).equalTo("videoId", video.id).findAll().get(0).realmGet$playlistId());
                    startActivity(intentDetail);
                }
            });

        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgFavoriteThumbnail;
            TextView tvFavoriteDuration;
            TextView tvFavoriteTitle;
            TextView tvFavoriteViewCount;
            View convertview;

            public MyViewHolder(View convertview) {
                super(convertview);
                this.convertview = convertview;
                imgFavoriteThumbnail = (ImageView) convertview.findViewById(R.id.imgFavoriteThumbnail);
                tvFavoriteDuration = (TextView) convertview.findViewById(R.id.tvFavoriteDuration);
                tvFavoriteTitle = (TextView) convertview.findViewById(R.id.tvFavoriteTitle);
                tvFavoriteViewCount = (TextView) convertview.findViewById(R.id.tvFavoriteViewCount);
            }
        }
    }

    private void loadFavorite(RequestParams param) {
        // Set before the request starts and cleared first thing in the callback, whether the
        // request succeeded or failed.
        favoriteRequesting = true;
        mLoadingDialog = ManagerForLoadingDialog.show(this, "", "");
        apiRequest.loadDetailVideo(param, new ApiRequest.RequestCompleteListener() {
            @Override
            public void onComplete(boolean success, String message, Object response) {
                favoriteRequesting = false;
                if (success) {

                    // On success the cursor moves back 15 whatever the number of videos returned.
                    // After a failure it stays where it was, so a retry asks for the same ids.
                    videoLoadFrom = videoLoadFrom - 15;

                    ArrayList<Video> detailVideos = (ArrayList<Video>) response;

                    // An empty page ends paging. Otherwise the new videos are appended to the
                    // shared list and the adapter is refreshed.
                    if (detailVideos.size() == 0) {
                        favoriteLoading = false;
                    }
                    else {
                        videos.addAll(detailVideos);
                        favoriteAdapter.notifyDataSetChanged();
                    }

                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                } else {
                    // Resetting this makes the next Favorite selection start a fresh request.
                    favoriteLoaded = false;
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    CommonUtils.showOkDialog(MainActivity.this, "Load video", message, null);
                }
            }
        });
    }

    /**
     * Reads the raw playlist resource as UTF-8 line by line and joins the lines with no
     * separators. After an IOException it returns whatever was read so far.
     */
    private String getPlaylistFromResource() {
        InputStream mInputStream = getResources().openRawResource(R.raw.playlist);
        Writer writer = new StringWriter();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(mInputStream, "UTF-8"));
            String line = reader.readLine();
            while (line != null) {
                writer.write(line);
                line = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                mInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return  writer.toString();
    }

    @Override
    public void onResume() {
        super.onResume();

        // "kReload" is read from the shared preferences here and then cleared with a synchronous
        // commit, so each time it is set it triggers at most one refresh.
        boolean recordReload = CommonUtils.getSharedPreferences(this).getBoolean("kReload", false);

        if (recordReload) {
            if (favoriteAdapter != null) { // else the favorites are still to be loaded from the saved ones
                videoRefreshData();
            }
            CommonUtils.getSharedPreferences(this).edit().putBoolean("kReload", false).commit();
        }
    }

    /**
     * Re-queries Realm because the saved ids may have changed, then resets the cursor to the
     * newest id and re-enables paging. It empties the list on screen before requesting the first
     * page again.
     */
    private void videoRefreshData() {
        favoriteLoading = true;
        videos.clear();
        favoriteAdapter.notifyDataSetChanged();
        RequestParams param = new RequestParams();
        videoResults = realm.where(VideoId.class).findAll();
        videoLoadFrom = videoResults.size() - 1;
        param.put("id", getListVideoId(videoLoadFrom));
        loadFavorite(param);
    }

    private void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        requestNewInterstitial();

        // The listener only sets flags and calls methods of this activity, so the splash sequence
        // reads the ad's outcome through loadAdsuccess and reloadAd.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadAdsuccess = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                reloadAd ++;
                // The first failure requests the ad once more. The second one gives up and builds
                // the main list directly.
                if (reloadAd < 2) {
                    requestNewInterstitial();
                }
                else {
                    setPostSplashView();
                }
            }



            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Once the ad is closed, the main list is built. The views were already revealed
                // by canContinueAction.
                setPostSplashView();
            }
        });
    }

    private void requestNewInterstitial() {
        // A fresh request with no targeting is built for each load attempt.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
