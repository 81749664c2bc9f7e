/*
 * Shows a two-column grid of videos for one category, loaded page by page from a remote API, with
 * native ad rows mixed in and buttons to download or share each video. onCreateView reads the
 * category, checks the network and calls loadVideos for the first page, and the scroll listener
 * calls it again when the end of the grid is reached. loadVideos chains three asynchronous calls:
 * a token, a URL lookup and then the page itself. Any failing step ends in loadFailed, which gives
 * the page number back. The loading and currentPage fields gate the scroll listener and are
 * changed by loadVideos and loadFailed. The hosting activity's search box filters allVideos by
 * title and hands the result to VideoAdapter, which maps grid rows to list indices around the ad
 * rows.
 */
package app.media.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_SplashScreenActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Video_status_Main_category_Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIClient;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIInterface;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.Token;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.Url_Response;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList_video;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.bizs.DLManager;


import config.AppConstants;
import downloader.DownloadQueue;
import downloader.DownloadRequest;
import downloader.HttpDownloader;
import downloader.Priority;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.OkHttpClient;
import imageloader.ImageLoader;
import com.google.gson.Gson;
import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoCategoryFragment extends Fragment {
    /**
     * Page number before any load; loadVideos increments currentPage before asking, so the first
     * request asks for page 1.
     */
    public static final int INITIAL_PAGE = 0;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public List<UserList_video.Example> videoList;
    public TextView noDataText;
    /**
     * Category read from the fragment arguments; the value "1" is sent to the API as "0", and any
     * other value is sent unchanged.
     */
    public String categoryId;
    /**
     * Id returned by the download queue for the most recently started download, whether from the
     * download or the share button.
     */
    public int downloadId;
    public TextView dialogText;
    /**
     * Download progress dialog; createNewProgress replaces it on every row bind, so the dialog
     * shown is the one from the latest bind.
     */
    public Dialog downloadDialog;
    /**
     * Compared with currentPage before each scroll-triggered load; further pages are asked for
     * only while it is at least currentPage.
     */
    public Integer totalPages;
    /**
     * Row count the grid must reach before scrolling to its end asks for another page;
     * onCreateView sets it to 20.
     */
    public int pageSize;
    /**
     * Set at the start of loadVideos and cleared again by loadFailed on failure; while it is set
     * the scroll listener starts no new load, so repeated onScrolled calls do not send duplicate
     * requests.
     */
    public boolean loading;
    public boolean endReached;
    /**
     * Non-cancellable progress dialog shown while a further page loads; loadFailed closes it when
     * a load fails.
     */
    public Dialog loadingDialog;
    public GridLayoutManager layoutManager;
    public APIInterface videoApi;
    public APIInterface urlApi;
    public List<UserList_video.Example> videoResultsBuffer = new ArrayList<>();
    /**
     * Full list that the search filters over; cleared when the view is created.
     */
    public List<UserList_video.Example> allVideos = new ArrayList<>();
    /**
     * Number of the last page asked for; loadVideos raises it and loadFailed lowers it again.
     */
    public int currentPage = 0;
    public boolean fetching = false;
    /**
     * Serves both as the list size above which ad rows appear and as the view type number of ad
     * rows.
     */
    public int adPosition=9;
    /**
     * Builds the view, the two API clients and the loading dialog, resets the paging state, and
     * starts the first load when a network is up. It then wires the search box and the endless
     * scroll listener. requireActivity throws if the fragment is not attached, so the getActivity
     * calls after it get an activity.
     */
    @Override
    @SuppressLint("WrongConstant")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.tok_fragment_category_list, container, false);
        // videoApi serves the token and the video pages; urlApi serves the URL lookup in
        // loadVideos.
        videoApi = APIClient.getClient_video().create(APIInterface.class);
        urlApi = APIClient.getClient1_video().create(APIInterface.class);
        requireActivity();
        categoryId = getArguments().getString("someInt");

        recyclerView = rootView.findViewById(R.id.onlinesong);
        noDataText = rootView.findViewById(R.id.tv_nodata);
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.load_data_progress_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);


        // The paging state is reset here because a fragment instance whose view is recreated keeps
        // its field values.
        currentPage = INITIAL_PAGE;
        allVideos.clear();

        loading = false;
        endReached = false;
        fetching = false;
        pageSize=20;

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Counts as online only when an active network exists and reports both connected and
        // available; otherwise no load starts and only the message is shown.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();

        if (!isConnected) {
            noDataText.setText("No Internet connection!");
        }
        if (isConnected){

            if (!fetching) {
                loadVideos(true);
            }
        }

        // The listener goes on the hosting activity's static search field, so each keystroke
        // refilters this fragment's grid.
        Tok_Video_status_Main_category_Activity.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching ignores case and surrounding spaces. An empty query matches every
                // title, so clearing the box shows all of allVideos again. Example: "Rain" matches
                // "Heavy rain night".
                String textlength = s.toString().toLowerCase().trim();
                ArrayList<UserList_video.Example> filterList = new ArrayList<>();
                for (UserList_video.Example search_model : allVideos){
                    if (search_model.title.toLowerCase().trim().contains(textlength)){
                        filterList.add(search_model);
                    }
                }
                Log.e("llll....", "..datumList_new.....filtervideolist ::: "+filterList.size());
                Log.e("kkkk...online..","Query --> search search_models filterlist : "+filterList.size());

                if (filterList.size() < 0) {
                    adapter.updateData(filterList);
                } else {
                    adapter.updateData(filterList);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter = new VideoAdapter(getActivity());
        // Initialize the GridLayoutManager and set it to RecyclerView
        layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Item counts include ad rows. Example: 20 rows, first visible row 14 and 6
                // visible gives 14 + 6 >= 20, so the end is reached. With 18 videos getItemCount
                // returns 20 because of the ad row, which already meets pageSize.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                boolean shouldLoadMore =
                        !loading && !endReached;

                // the end of the list is reached and at least one full page is shown
                boolean reachedListEnd =
                        visibleItemCount + firstVisibleItemPosition >= totalItemCount
                             && firstVisibleItemPosition >= 0
                                && totalItemCount >= pageSize;

                // findFirstVisibleItemPosition returns -1 when no row is laid out, and the range
                // check rules that case out.
                if (reachedListEnd
                        && shouldLoadMore) {

                        // Example: with totalPages 3, loads continue while currentPage is 3 or
                        // less; the call made at 3 asks for page 4 because loadVideos increments
                        // first.
                        if (totalPages >= currentPage) {

                            // loadVideos sets loading before it returns, so the next onScrolled
                            // call sees it and starts no second load. The dialog is shown after
                            // the request is queued, and loadFailed closes it if the load fails.
                            loadVideos(false);
                            loadingDialog.show();

                        }
                }
            }
        });
        return rootView;
    }

    /**
     * Builds a fresh non-cancellable download dialog and stores it in downloadDialog and
     * dialogText; its cancel area is handled by DismissDialogListener with this fragment.
     */
    private void createNewProgress() {
        downloadDialog = new Dialog(getActivity(), R.style.DialogTheme);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_download, null);
        downloadDialog.setContentView(view);
        downloadDialog.setCancelable(false);
        dialogText = downloadDialog.findViewById(R.id.tvDialogText);
        dialogText.setText("Please Wait");
        ((LinearLayout) downloadDialog.findViewById(R.id.tvDialogCancel))
                .setOnClickListener(new DismissDialogListener(this));
    }

    /**
     * Builds the local file path for a video from its title; slashes and backslashes become
     * underscores, so a title cannot point into a subdirectory. Example: "Rain/Night" gives
     * VIDEO_PATH + "Rain_Night.mp4", and a null title gives "null.mp4" through String.valueOf.
     * This one path decides whether a video counts as downloaded, where it is downloaded to and
     * what is shared.
     */
    private static String videoFilePath(String title) {
        String name = String.valueOf(title).replace('/', '_').replace('\\', '_');
        return AppConstants.VIDEO_PATH + name + ".mp4";
    }



    /**
     * Grid adapter over its own copy of the shown videos, which is either the full list or a
     * search result; each row holds either a video card or a native ad.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced as a whole by updateData; onBindViewHolder maps row indices to indices in this
         * list.
         */
        public List<UserList_video.Example> videos = new ArrayList<>();
        /**
         * Index of the video whose download or share button was last tapped; it names the
         * destination file of that download.
         */
        public int selectedPosition = 0;
        public Context context;
        public final VideoCategoryFragment fragment = VideoCategoryFragment.this;
        /**
         * Holder for an ad row, handed to the native ad listeners together with the fragment.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout adContainer;
            public UnifiedNativeAd nativeAd;
            public FrameLayout adPlaceholder;
            public Space adSpace;
            public TextView adSpaceText;
            public AdViewHolder(View view) {
                super(view);
                adContainer = view.findViewById(R.id.lytTempBig);
                adSpace= view.findViewById(R.id.space);
                adSpaceText= view.findViewById(R.id.tvSpace);
                NativeAdLayout fan_nativeAdLayout = view.findViewById(R.id.native_ad_container);

                adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
                }
        }
        /**
         * Ad rows use the view type adPosition and video rows use 0; onCreateViewHolder picks the
         * layout by this number.
         */
        @Override
        public int getItemViewType(int position) {
            Log.e("kkkkkkkkk",  "........iii..........."+adPosition);
            Log.e("kkkkkkkkk",  "........iii..vvvv........."+position);
            // every ninth item is a native ad once the list is long enough
            boolean shouldShowAds = false;
            // Example with 30 videos: positions 8, 17 and 26 satisfy (position + 1) % 9 == 0 and
            // become ads. With 9 or fewer videos no row is an ad. getItemCount still returns
            // a row for every video: it adds one ad row for each 8 videos.
            if (videos.size() > adPosition) {
                shouldShowAds = videos.size() > 0 && (position + 1) % 9 == 0;
            }
            return shouldShowAds ? adPosition : 0;
        }
        /**
         * The context is used to inflate rows, load thumbnails and show toasts.
         */
        public VideoAdapter(Context context) {
            this.context = context;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Compared with adPosition because getItemViewType returns that number for ad rows.
            if (viewType == adPosition) {
                Log.e("kkk...", ".......aaaaa..if.............");
                return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.ads_adatper_layout, parent, false));

            }  else {
                Log.e("kkk...", "....aaaaa.....else.............");
                return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_categroy_list, parent, false));
            }
        }

        /**
         * Takes a copy of the given list, so later changes to the caller's list do not reach the
         * adapter, and then redraws every row.
         */
        void updateData(List<UserList_video.Example> list) {
            videos = new ArrayList<>();
            videos.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Binds one row. Ad rows get a spacer and a fresh ad request; video rows get the title,
         * thumbnail, the download or share icon and three click handlers. Each bind builds a new
         * download dialog through createNewProgress before the row type is checked. Example of the
         * index mapping with 10 videos: row 9 gives 9 - 10/9 = 8, row 10 gives 10 - 11/9 = 9, and
         * row 8 is the ad.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int row) {
            // The index in videos of this row, counting the ad rows above it.
            final int position = videos.size() > adPosition ? row - (row + 1) / 9 : row;
                createNewProgress();
            if (holder instanceof AdViewHolder) {
                ViewGroup.LayoutParams params = ((AdViewHolder) holder).adSpace.getLayoutParams();
                // The spacer is a fifth of the screen height stored by the splash screen, at full
                // width.
                params.height = Tok_SplashScreenActivity.screenHeight/5;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((AdViewHolder) holder).adSpace.setLayoutParams(params);

                // Without a network no request is made and the ad container is hidden; with one, a
                // new ad is requested on every bind of this row.
                if (AppConstants.isNetworkAvailable(getContext())) {
                    AdLoader adLoader = new AdLoader.Builder(getContext(), AppConstants.nativeAdId)
                            .forUnifiedNativeAd(new NativeAdLoadedListener(VideoCategoryFragment.this, (AdViewHolder) holder))
                            .withAdListener(new NativeAdListener(VideoCategoryFragment.this, (AdViewHolder) holder)).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    ((AdViewHolder) holder).adContainer.setVisibility(View.GONE);
                }
                // Ad rows stop here, so the video binding below never casts an ad holder.
                return;

            }


            ((VideoViewHolder)holder).txt_title.setText(videos.get(position).title);

            ImageLoader.with(context)
                    .load(videos.get(position).thumb)
                    .into(((VideoViewHolder) holder).iv_image);
            // A failure while checking the file is swallowed, leaving the icons as the recycled
            // holder had them.
            try {
                File file = new File(videoFilePath(videos.get(position).title));
                Log.d("xxxxxxxxxx","pos==="+file);
                // A downloaded file shows the share icon and a missing one shows the download
                // icon. The check runs only at bind time, so the icons change only when the row is
                // bound again.
                if (file.exists()) {
                    ((VideoViewHolder) holder).iv_share.setVisibility(View.VISIBLE);
                    ((VideoViewHolder) holder).iv_download.setVisibility(View.GONE);

                } else {
                    ((VideoViewHolder) holder).iv_share.setVisibility(View.GONE);
                    ((VideoViewHolder) holder).iv_download.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
            }
            ((VideoViewHolder)holder).cardview.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // The whole current list is stored, not just the tapped video, and position
                    // indexes into it; after a search that list is the filtered one. commit writes
                    // synchronously, so the stored JSON is in place before the player starts.
                    String myObject = new Gson().toJson(videos);

                    SharedPreferences prefs = getActivity().getSharedPreferences(
                            "yourPrefsKey", Context.MODE_PRIVATE
                    );
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("MyObject", myObject);
                    editor.commit();
                    Intent intent = new Intent(getActivity(), Tok_VideoPlayerActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("cat_id", categoryId);
                    intent.putExtra("frag", "user");
                    startActivity(intent);
                }
            });

            ((VideoViewHolder)holder).iv_download.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {


                    // Set before the request is built, because destinationPath below reads the
                    // title through selectedPosition.
                    selectedPosition = position;
                    Log.d("path---------","path11==="+videos.get(position).video);

                    Log.d("bbbbbbbbbbbb1111", "" + AppConstants.VIDEO_PATH + videos.get(position).title + ".mp4");

                    File videorPath = new File(videoFilePath(videos.get(position).title));
                    Log.d("xxxxxxxxxx","path-----"+videorPath.getPath());

                    // An existing file only produces a toast; no second download starts.
                    if (videorPath.exists()) {
                        Toast.makeText(context,"Already Video Download",Toast.LENGTH_SHORT).show();
                    } else {
                        String path = videos.get(position).video;
                        // Each tap builds a new queue with three threads over an OkHttp-based
                        // downloader.
                        DownloadQueue.Builder queueBuilder = new DownloadQueue.Builder();
                        queueBuilder.context = getContext();
                        queueBuilder.downloader = new HttpDownloader(new OkHttpClient.Builder().build());
                        queueBuilder.threadCount = 3;
                        DownloadQueue dl = new DownloadQueue(queueBuilder);

                        // The same URL is also handed to DLManager, in addition to the queue
                        // request below.
                        DLManager.getInstance(getContext()).dlStart(path, null);
                        // The dialog is shown only while the activity is not finishing; a
                        // BadTokenException from a window that is already gone is logged instead
                        // of crashing.
                        if (!((Activity) getContext()).isFinishing()) {
                            //show dialog
                            try {
                                if (downloadDialog != null) {
                                    downloadDialog.show();
                                }
                            } catch (WindowManager.BadTokenException e) {
                                Log.e("WindowManagerBad ", e.toString());
                            }
                        }

                        // Connect timeout 2 seconds, read timeout 1 second, up to 3 retries at
                        // high priority; the argument 5 goes to StringUtils.createDownloadRequest
                        // unchanged.
                        DownloadRequest.Builder request = StringUtils.createDownloadRequest(path, 5);
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        request.connectTimeout(2L, timeUnit);
                        request.readTimeout(1L, timeUnit);
                        request.priority = Priority.HIGH;
                        request.retryCount = 3;
                        request.destinationPath(videoFilePath(videos.get(selectedPosition).title));
                        // DownloadListener receives the adapter, and downloadId keeps the id the
                        // queue returns for this request.
                        request.listener = new DownloadListener(VideoAdapter.this);
                        downloadId = dl.add(request.build());

                    }

                }
            });
            ((VideoViewHolder)holder).iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    // Shares the local file when it exists; otherwise runs the same download as
                    // the download button, with ShareListener in place of DownloadListener.
                    selectedPosition = position;
                    Log.d("bbbbbbbbbbbb1111", "" + AppConstants.VIDEO_PATH + videos.get(position).title + ".mp4");
                    File vPath = new File(videoFilePath(videos.get(position).title));
                    Log.d("xxxxxxxxxx",""+vPath.getPath());

                    if (vPath.exists()) {
                        // FileProvider turns the file into a content URI under the given
                        // authority, which must match a provider declared for the app. The chooser
                        // lets the user pick the receiving app.
                        Uri videoUri = FileProvider.getUriForFile(getContext(), "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(videoFilePath(videos.get(position).title)));
                        Intent videoShareIntent = new Intent(android.content.Intent.ACTION_SEND);

                        videoShareIntent.setType("video/mp4");
                        String shareBody = "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                        String shareSub = AppConstants.SHARE_SUBJECT;
                        videoShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        videoShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);

                        videoShareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                        Log.d("bbbbbbbbbbbb222222", "" + videoUri);
                        getContext().startActivity(Intent.createChooser(videoShareIntent, "Share Video"));
                    } else {

                        String path = videos.get(position).video;
                        DownloadQueue.Builder queueBuilder = new DownloadQueue.Builder();
                        queueBuilder.context = getContext();
                        queueBuilder.downloader = new HttpDownloader(new OkHttpClient.Builder().build());
                        queueBuilder.threadCount = 3;
                        DownloadQueue dl = new DownloadQueue(queueBuilder);

                        DLManager.getInstance(getContext()).dlStart(path, null);
                        if (!((Activity) getContext()).isFinishing()) {
                            //show dialog
                            try {
                                if (downloadDialog != null) {
                                    downloadDialog.show();
                                }
                            } catch (WindowManager.BadTokenException e) {
                                Log.e("WindowManagerBad ", e.toString());
                            }
                        }

                        // Same request settings as the download button.
                        DownloadRequest.Builder request = StringUtils.createDownloadRequest(path, 5);
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        request.connectTimeout(2L, timeUnit);
                        request.readTimeout(1L, timeUnit);
                        request.priority = Priority.HIGH;
                        request.retryCount = 3;
                        request.destinationPath(videoFilePath(videos.get(selectedPosition).title));
                        request.listener = new ShareListener(VideoAdapter.this);
                        downloadId = dl.add(request.build());

                    }
                }
            });


        }

        /**
         * Holder for a video card: the title, thumbnail, card click target, and the share and
         * download icons that onBindViewHolder toggles.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_title;
            public ImageView iv_image,iv_download,iv_share;
            public CardView cardview;
            public VideoViewHolder(View view) {
                super(view);
                txt_title =  view.findViewById(R.id.txt_title);
                ImageView down = view.findViewById(R.id.down_play);
                iv_image = view.findViewById(R.id.iv_image);
                cardview = view.findViewById(R.id.cardview);
                iv_share = view.findViewById(R.id.iv_share);
                iv_download = view.findViewById(R.id.iv_download);

            }
        }

        /**
         * Examples: 10 videos give 10 + 9/8 = 11 rows, 17 give 17 + 16/8 = 19, and 9 give 9 rows.
         */
        @Override
        public int getItemCount() {
            return videos.size() > adPosition ? videos.size() + (videos.size() - 1) / 8 : videos.size();
        }

    }

    /**
     * Fills a native ad view. The asset views are registered on the ad view first and then filled
     * from the ad; setNativeAd comes last so the ad is attached to views that are already set up.
     * A missing icon removes its view (GONE), while a missing body or call to action is only
     * hidden (INVISIBLE) and keeps its space.
     */
    public static void populateNativeAd(VideoCategoryFragment videoCategoryFragment, UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {

        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Starts loading the next page: it marks the load as running, raises currentPage, then chains
     * the token call, the URL lookup and the page request, whose result VideoListCallback handles.
     * c2 is passed on unchanged as c; it is true for the first load from onCreateView and false
     * for loads from scrolling. A non-200 response, an empty URL body or a network failure
     * anywhere in the chain ends in loadFailed.
     */
    public void loadVideos(boolean c2) {
        final boolean c =c2;
        fetching = true;
        loading = true;
        // Raised before the request, so the page sent is the new value; loadFailed lowers it
        // again.
        currentPage++;
        videoApi.getToken_video()
                .enqueue(new Callback<Token>() {

                    @Override
                    public void onResponse(Call<Token> call, final Response<Token> response)
                    {

                        if(response.code() ==  200) {
                            Token loginResult = response.body();
                            // The token is sent as a bearer value with the page request.
                            final String Tokenstr = ("Bearer " + loginResult.token);
                            Log.e("llll.....", ".........Load_data....Tokenstr :: " + Tokenstr);

                            urlApi.get_url_video()
                                    .enqueue(new Callback<Url_Response>() {
                                        @Override
                                        public void onResponse(Call<Url_Response> call, Response<Url_Response> urlResponse)
                                        {
                                            if(urlResponse.code() ==  200) {

                                                if(urlResponse.body()!=null) {

                                                    Url_Response url_model = urlResponse.body();
                                                    String surl = url_model.aPIlinks.get(0).videoStatusAPI;
                                                    // Category "1" is requested as "0", and every other
                                                    // category id goes to the API unchanged. The page
                                                    // number is read from currentPage when the page call
                                                    // is built.
                                                    if (categoryId.equals("1")) {

                                                        Call<UserList_video> call2 = videoApi.getliastData_video(Tokenstr, "0", String.valueOf(currentPage));
                                                        Log.d("aaaaaaaaa", "mCurrentPage--------" + currentPage );
                                                        call2.enqueue(new VideoListCallback(VideoCategoryFragment.this, Tokenstr, c));

                                                    } else {
                                                        Call<UserList_video> call2 = videoApi.getliastData_video(Tokenstr, categoryId, String.valueOf(currentPage));
                                                        Log.d("aaaaaaaaa", "mCurrentPage111--------" + currentPage );
                                                        call2.enqueue(new VideoListCallback(VideoCategoryFragment.this, Tokenstr, c));

                                                    }
                                                }
                                            }
                                            // Covers both a non-200 response and a 200 with no
                                            // body, so a failing URL step calls loadFailed once
                                            // from this callback.
                                            if (urlResponse.code() != 200 || urlResponse.body() == null) {
                                                loadFailed();
                                            }
                                        }
                                        @Override
                                        public void onFailure(Call<Url_Response> call, Throwable t) {
                                            Log.i("llll.....", "onFailure: " + t.getMessage());
                                            loadFailed();
                                        }
                                    });
                        }
                        else {
                                Log.e("llll.....", "..frg..token...response :: " + response.message());
                                loadFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<Token> call, Throwable t) {
                        // A network failure on the token call ends the load the same way as a bad
                        // response.
                        loadFailed();

                    }

                });
    }

    /**
     * Ends a load that brought no page: the page number is given back and the loading dialog
     * closed, so the next scroll to the end asks for the same page again.
     */
    public void loadFailed() {
        loading = false;
        currentPage--;
        // Only loads started from scrolling show this dialog, so it may not be showing when the
        // first load fails.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
