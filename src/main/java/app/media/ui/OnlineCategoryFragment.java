/*
 * Shows one category of online wallpaper items as a two-column grid that loads page after page,
 * puts native ad rows among the items, filters by a search box, and lets the user open, download
 * or share an item. onCreateView builds the dialogs and the grid and asks for the first page when
 * the device is online. After that, the scroll listener asks for more pages. loadVideos chains
 * three requests and hands the page to UserListCallback, while loadFailed undoes a failed attempt.
 * currentPage, isLoading and isLoadingData are shared by the scroll listener, loadVideos and
 * loadFailed, which keeps one page request in flight at a time. VideoAdapter maps grid rows to
 * list indices and starts downloads into AppConstants.savePath.
 */
package app.media.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_WallpaperActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIClient;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIInterface;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.Token;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.Url_Response;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.bizs.DLManager;

import config.AppConstants;


import util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A fragment that expects a "someInt" string argument holding the category id; onCreateView reads
 * it with getArguments().
 */
public class OnlineCategoryFragment extends Fragment {

    public VideoAdapter adapter;
    public GridLayoutManager layoutManager;
    public TextView noDataText;
    public RecyclerView recyclerView;
    public Dialog progressDialog;
    /**
     * Set to 20 in onCreateView; a grid with fewer rows than this never asks for another page.
     */
    public int pageSize;
    public Dialog loadingDialog;
    public APIInterface apiInterface, fallbackApiInterface;
    public List<UserList.Example> allVideos = new ArrayList<>();
    public List<UserList.Example> videoCache = new ArrayList<>();
    /**
     * The last page number asked for; loadVideos raises it before each request and loadFailed
     * lowers it again, so the first request asks for page 1.
     */
    public int currentPage = START_PAGE;
    /**
     * True from the start of loadVideos until loadFailed clears it; the scroll listener will not
     * start a load while it is set.
     */
    public boolean isLoading;
    public boolean isRequestPending;
    public boolean isLoadingData = false;
    public String categoryId;
    public static final int START_PAGE = 0;
    public Integer totalPages;
    public TextView dialogText;
    /**
     * Holds the id that the download queue returned for the most recent download or share request.
     */
    public int downloadId;
    public static int selectedPosition;
    /**
     * Serves both as the view type value for ad rows and as the item count the list must exceed
     * before any ad row appears.
     */
    public int adItemType = 9;

    @Override
    @SuppressLint("WrongConstant")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below uses views from this layout, so it must be inflated first.
        View view = inflater.inflate(R.layout.tok_wall_fragment_category_list, container, false);

        VideoFragment.searchInput = view.findViewById(R.id.etSearch);
        // The box is cleared before the watcher below is attached, so this reset does not run the
        // filter.
        VideoFragment.searchInput.setText("");

        // Two clients are built: the token and page requests go through apiInterface, and the
        // URL-list request goes through fallbackApiInterface.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        fallbackApiInterface = APIClient.getClient1().create(APIInterface.class);

        // The return value is discarded; the call throws IllegalStateException when the fragment
        // has no activity, before the dialogs below dereference getActivity().
        requireActivity();

        // The progress dialog shown while a download runs has a transparent window background and
        // cannot be cancelled by back or outside taps, so its cancel row is the only way to close
        // it by hand.
        progressDialog = new Dialog(getActivity(), R.style.DialogTheme);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View viewDown = getActivity().getLayoutInflater().inflate(R.layout.dialog_download, null);
        progressDialog.setContentView(viewDown);
        progressDialog.setCancelable(false);
        dialogText = progressDialog.findViewById(R.id.tvDialogText);
        dialogText.setText("Please Wait");
        LinearLayout dialogCancel = progressDialog.findViewById(R.id.tvDialogCancel);
        // A tap on the cancel row is handled by ProgressDialogCloser, which is given this
        // fragment.
        dialogCancel.setOnClickListener(new ProgressDialogCloser(this));
        // The category id is read as a String, and loadVideos sends it as the category parameter
        // of the page request.
        categoryId = getArguments().getString("someInt");
        recyclerView = view.findViewById(R.id.onlinesong);
        noDataText = view.findViewById(R.id.tv_nodata);
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.load_data_progress_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        loadingDialog.setCancelable(false);
        // Resets the paging state on each view creation, so a rebuilt view starts again from page
        // 1 with no load marked in flight.
        currentPage = START_PAGE;
        videoCache.clear();
        isLoading = false;
        isRequestPending = false;
        isLoadingData = false;
        pageSize = 20;
        // Checks the active network and needs it to be both connected and available. Without that,
        // the empty-state text shows a message and no request is sent.
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isConnected = false;
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            isConnected = true;
        } else {
            noDataText.setText("No Internet connection!");
        }
        if (isConnected) {
            // isLoadingData was set false just above, so the first page is always asked for when
            // the device is online.
            if (!isLoadingData) {
                loadVideos(true);
            }
        }
        VideoFragment.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Filtering always reads videoCache and writes a fresh list into adapter.videos, so
                // videoCache keeps every loaded item. An empty query matches every title, which
                // restores the full list.
                List<UserList.Example> filterlist = videoCache;

                // Matching ignores case and surrounding spaces: a query of " Rose" becomes "rose"
                // and matches a title such as "Red ROSE Field".
                String userInput = String.valueOf(s).toLowerCase().trim();
                List<UserList.Example> newList = new ArrayList<>();
                for (UserList.Example getSearch_model : filterlist) {
                    if (getSearch_model.title.toLowerCase().trim().contains(userInput)) {
                        newList.add(getSearch_model);
                    }
                }
                Log.e("llll....", "..datumList_new.....filtervideolist ::: " + newList.size());
                Log.e("kkkk...online..", "Query --> search search_models filterlist : " + newList.size());
                // Both branches build a new list, so the adapter never shares a list with
                // videoCache or the filter.
                if (newList.size() > 0) {
                    adapter.videos = new ArrayList<>();
                    adapter.videos.addAll(newList);
                } else {
                    adapter.videos = new ArrayList<>();
                    adapter.videos.addAll(newList);
                }
                // The whole grid is redrawn because the filtered list can differ from the old one
                // at any index.
                adapter.notifyDataSetChanged();
            }
        });
        // The adapter is bound to the grid only after the search watcher is attached; the watcher
        // reads the adapter field only when the text changes.
        adapter = new VideoAdapter(getActivity());
        // Two columns, scrolling vertically, not reversed.
        layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Loading starts only when no load is marked as running and no request is pending;
                // isLoading is set at once inside loadVideos, which blocks the repeated onScrolled
                // calls that follow.
                boolean loadingCondition = !isLoading && !isRequestPending;
                // True once the last adapter row, ad rows included, is on screen. With 22 rows, a
                // first visible row of 18 and 4 visible children give 22 >= 22.
                boolean isLastItem = visibleItemCount + firstVisibleItemPosition >= totalItemCount;
                boolean hasPositiveFirstVisibleItemPosition = firstVisibleItemPosition >= 0;
                // totalItemCount counts ad rows too, so 20 items plus 2 ad rows give 22, which
                // passes the check against pageSize of 20.
                boolean hasEnoughItemsToPaginate = totalItemCount >= pageSize;
                if (hasPositiveFirstVisibleItemPosition && isLastItem && hasEnoughItemsToPaginate && loadingCondition) {
                    // Compares totalPages with currentPage, the last page asked for, before
                    // showing the loading dialog and asking for the next page.
                    if (totalPages >= currentPage) {
                        loadingDialog.show();
                        loadVideos(false);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Runs three requests in sequence: the token, then the URL list on fallbackApiInterface, then
     * the page of items. The page result goes to UserListCallback together with the token and
     * isFreshFetch. Both flags are set here; loadFailed() clears them when a request fails.
     */
    public void loadVideos(boolean isFreshFetch) {
        // Both flags are set before any request is queued, so a scroll event arriving during the
        // requests cannot start a second load.
        isLoadingData = true;
        isLoading = true;
        // The page number is raised before the requests start, and the nested page callback reads
        // this new value.
        currentPage++;
        apiInterface.getToken().enqueue(new retrofit2.Callback<Token>() {
            @Override
            public void onResponse(retrofit2.Call<Token> call, retrofit2.Response<Token> response) {
                // Only HTTP 200 counts as success; any other code reaches loadFailed, which lowers
                // currentPage again.
                if (response.code() == 200) {
                    Token tokenResponse = response.body();
                    // The token is sent as a "Bearer " authorization value in the page request.
                    String tokenstr = "Bearer " + tokenResponse.token;
                    Log.e("llll.....", ".........Load_data....Tokenstr :: " + tokenstr);
                    // The URL list is fetched only after the token has arrived, and the page
                    // request waits on both.
                    fallbackApiInterface.get_url().enqueue(new retrofit2.Callback<Url_Response>() {
                        @Override
                        public void onResponse(retrofit2.Call<Url_Response> call, retrofit2.Response<Url_Response> response) {

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    Url_Response response1 = response.body();
                                    // Reads the first link entry from the response.
                                    String videoStatusAPI = response1.aPIlinks.get(0).videoStatusAPI;
                                    retrofit2.Call<UserList> call1;
                                    // Both branches ask for the page number in currentPage and
                                    // differ only in the category value passed and in their log
                                    // text.
                                    if (categoryId.equals("0")) {
                                        call1 = apiInterface.getliastData(tokenstr, "0", String.valueOf(currentPage));
                                        Log.d("aaaaaaaaa", "mCurrentPage--------" + currentPage);
                                    } else {
                                        call1 = apiInterface.getliastData(tokenstr, categoryId, String.valueOf(currentPage));
                                        Log.d("aaaaaaaaa", "mCurrentPage111--------" + currentPage);
                                    }
                                    // UserListCallback receives this fragment, the bearer string
                                    // and isFreshFetch, and handles the page response.
                                    call1.enqueue(new UserListCallback(OnlineCategoryFragment.this, tokenstr, isFreshFetch));
                                }
                            }
                            // Covers both failures of this step: a non-200 code, or a 200 with no
                            // body. Each one ends the load through loadFailed.
                            if (response.code() != 200 || response.body() == null) {
                                loadFailed();
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<Url_Response> call, Throwable t) {
                            Log.i("llll.....", "onFailure: " + t.getMessage());
                            loadFailed();
                        }
                    });
                } else {
                    Log.e("llll.....", "..frg..token...response :: " + response.message());
                    loadFailed();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Token> call, Throwable t) {

                loadFailed();
            }
        });
    }

    /**
     * Ends a load whose request failed: clears both flags, gives back the page number and closes
     * the loading dialog, so scrolling asks for the same page again.
     */
    public void loadFailed() {
        // Clearing both flags lets the scroll listener try again on the next scroll that reaches
        // the end.
        isLoadingData = false;
        isLoading = false;
        // Undoes the increment made in loadVideos: if page 3 fails, currentPage goes back to 2,
        // and the next attempt asks for page 3 again.
        currentPage--;
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Feeds the grid from videos and adds one ad row after every eight items once the list is
     * longer than adItemType. Each row type gets its own view holder.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Replaced as a whole by the search filter. An index that falls on an ad row still holds
         * an item; ad rows are added between the items, so every item is shown.
         */
        public List<UserList.Example> videos = new ArrayList<>();
        /**
         * The download and share click handlers write to this field, because inside the adapter
         * this name refers to the adapter's own field rather than the fragment's static one.
         */
        public int selectedPosition = 0;
        public Context context;
        /**
         * A reference back to the fragment that owns this adapter.
         */
        public final OnlineCategoryFragment fragment = OnlineCategoryFragment.this;

        public VideoAdapter(Context context) {
            this.context = context;
        }

        /**
         * Holds the views of one item card; the like button is looked up but not kept.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public TextView titleText;
            public ImageView thumbImage;
            public CardView cardView;
            public ImageView shareButton;
            public ImageView downloadButton;

            public VideoViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.txt_title);
                ImageView likeButton = itemView.findViewById(R.id.down_play);
                thumbImage = itemView.findViewById(R.id.iv_image);
                cardView = itemView.findViewById(R.id.cardview);
                shareButton = itemView.findViewById(R.id.iv_share);
                downloadButton = itemView.findViewById(R.id.iv_download);
            }
        }

        /**
         * Holds the views of an ad row. The spacer height is set at bind time, and the container
         * is hidden when no ad is loaded.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public UnifiedNativeAd nativeAd;
            public FrameLayout adContainer;
            public Space spaceView;
            public TextView spaceText;
            public FrameLayout adPlaceholder;

            public AdViewHolder(View itemView) {
                super(itemView);
                adContainer = itemView.findViewById(R.id.lytTempBig);
                spaceView = itemView.findViewById(R.id.space);
                spaceText = itemView.findViewById(R.id.tvSpace);
                NativeAdLayout nativeAdLayout = itemView.findViewById(R.id.native_ad_container);
                adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);

            }
        }


        @Override
        public int getItemCount() {
            // Adds (n - 1) / 8 ad rows to n items once n is above 9: 20 items give 20 + 19 / 8 =
            // 22 rows, and 10 items give 10 + 1 = 11 rows.
            return videos.size() > adItemType ? videos.size() + (videos.size() - 1) / 8 : videos.size();
        }

        @Override
        public int getItemViewType(int position) {
            Log.e("kkkkkkkkk", "........iii..........." + adItemType);
            Log.e("kkkkkkkkk", "........iii..vvvv........." + position);
            // An item is an ad row when its position plus one is a multiple of 9, and only once
            // the list holds more than adItemType (9) items. With 20 items, positions 8 and 17 are
            // ad rows. getItemCount() counts them on top of the videos, so none takes the video at
            // that index.
            return (videos.size() > adItemType && (videos.size() > 0 && (position + 1) % 9 == 0)) ? adItemType : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Ad rows and item rows inflate different layouts, so the holder type always matches
            // getItemViewType.
            if (viewType == adItemType) {
                Log.e("kkk...", ".......aaaaa..if.............");
                return new AdViewHolder(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.ads_adatper_layout, parent, false));
            } else {
                Log.e("kkk...", "....aaaaa.....else.............");
                return new VideoViewHolder(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.item_categroy_walll_list, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int row) {
            // Turns a grid row into a list index by subtracting the ad rows at or before it: with
            // 20 items, row 9 maps to 9 - 10 / 9 = 8, and row 18 maps to 18 - 19 / 9 = 16.
            final int position = videos.size() > adItemType ? row - (row + 1) / 9 : row;
            // For an ad row, the computed index is not used.
            if (holder instanceof AdViewHolder) {
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                ViewGroup.LayoutParams lp = adViewHolder.spaceView.getLayoutParams();
                // The spacer is a fifth of the screen height that Tok_SplashScreenActivity
                // recorded, and it spans the full width.
                lp.height = Tok_SplashScreenActivity.screenHeight / 5;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                adViewHolder.spaceView.setLayoutParams(lp);
                // An ad request is built only when AppConstants.isStorageReady(context) returns
                // true; otherwise the ad container is hidden.
                if (AppConstants.isStorageReady(context)) {
                    Context adContext = context;
                    String adUnitId = AppConstants.nativeAdId;
                    // Both listeners receive this adapter and the holder, so the loaded ad or the
                    // failure is handled for this particular row.
                    BannerAdLoadListener adLoadedListener = new BannerAdLoadListener(this, adViewHolder);
                    BannerAdFailureListener adEventListener = new BannerAdFailureListener(this, adViewHolder);
                    AdLoader adLoader = new AdLoader.Builder(adContext, adUnitId).forUnifiedNativeAd(adLoadedListener)
                            .withAdListener(adEventListener).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    adViewHolder.adContainer.setVisibility(View.GONE);
                }
            } else {
                // Item rows show the title and the thumbnail for the mapped index, not the raw row
                // number.
                final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.titleText.setText(videos.get(position).title);
                imageloader.ImageLoader.with(context).load(videos.get(position).thumb).into(videoViewHolder.thumbImage);
                try {
                    // The saved file's path is savePath, then the title, then ".jpg", and the
                    // download and share handlers build the same path.
                    String imgDownPath = AppConstants.savePath + videos.get(position).title + ".jpg";

                    File ff1 = new File(imgDownPath);
                    Log.d("xxxxxxxxxx", "pos===" + imgDownPath);

                    // When the file already exists, only the share button shows; otherwise only
                    // the download button shows. Any exception in this check leaves the buttons as
                    // they were.
                    if (ff1.exists()) {
                        ((VideoViewHolder) holder).shareButton.setVisibility(View.VISIBLE);
                        ((VideoViewHolder) holder).downloadButton.setVisibility(View.GONE);
                    } else {
                        ((VideoViewHolder) holder).shareButton.setVisibility(View.GONE);
                        ((VideoViewHolder) holder).downloadButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                videoViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole current list, filtered or not, is saved as JSON, so the
                        // position passed below is an index into that same list.
                        String jsonString = new com.google.gson.Gson().toJson(videos);
                        // Save to SharedPreferences
                        SharedPreferences sharedPreferences = OnlineCategoryFragment.this.getActivity().getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("MyObject", jsonString);
                        // commit() writes synchronously, so the saved list is stored before the
                        // wallpaper activity starts.
                        editor.commit();
                        Intent intent = new Intent(OnlineCategoryFragment.this.getActivity(), Tok_WallpaperActivity.class);
                        // The extras carry the list index, the category id and the source tag
                        // "user".
                        intent.putExtra("position", position);
                        intent.putExtra("cat_id", categoryId);
                        intent.putExtra("frag", "user");
                        OnlineCategoryFragment.this.startActivity(intent);
                    }
                });
                // A tap on download does nothing but show a toast when the file exists. Otherwise
                // it checks the target path, starts DLManager, shows the progress dialog and
                // queues a download request.
                videoViewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index is stored in the adapter field, and the destination path below
                        // reads it back.
                        selectedPosition = position;
                        Log.d("bbbbbbbbbbbb1111", "" + AppConstants.savePath + videos.get(position).title + ".jpg");

                        File ff1 = new File(AppConstants.savePath + videos.get(position).title + ".jpg");
                        Log.d("xxxxxxxxxx", "path-----" + ff1.getPath());
                        if (ff1.exists()) {
                            Toast.makeText(context, "Already Wallpaper Download", Toast.LENGTH_SHORT).show();
                        } else {
                            // The title becomes part of a file path, so the download is dropped
                            // when the resolved path falls outside the save folder.
                            if (!isInsideSaveFolder(AppConstants.savePath + videos.get(position).title + ".jpg")) {
                                return;
                            }
                            String url = videos.get(position).video;

                            // Build the download manager
                            downloader.DownloadQueue.Builder managerBuilder = new downloader.DownloadQueue.Builder();
                            // The queue is built fresh on each tap and runs up to three download
                            // threads with an OkHttp-backed downloader.
                            managerBuilder.context = getOuter().getContext();
                            managerBuilder.downloader = new downloader.HttpDownloader(new okhttp3.OkHttpClient.Builder().build());
                            managerBuilder.threadCount = 3;
                            downloader.DownloadQueue downloadManager = new downloader.DownloadQueue(managerBuilder);
                            // DLManager is asked to start the same URL before the queued request
                            // is added below.
                            DLManager.getInstance(getOuter().getContext()).dlStart(url, null);
                            // The dialog is shown only while the host activity is not finishing; a
                            // BadTokenException from show() is logged and the download still goes
                            // ahead.
                            if (!((Activity) getOuter().getContext()).isFinishing()) {
                                try {
                                    Dialog dialog = getOuter().progressDialog;
                                    if (dialog != null) {
                                        dialog.show();
                                    }
                                } catch (WindowManager.BadTokenException e1) {
                                    Log.e("WindowManagerBad ", e1.toString());
                                }
                            }

                            // Build the download request
                            OnlineCategoryFragment fragment = getOuter();
                            // The request is built by StringUtils.createDownloadRequest from the
                            // item's video URL and the value 5.
                            downloader.DownloadRequest.Builder task = StringUtils.createDownloadRequest(url, 5);
                            TimeUnit unit = TimeUnit.SECONDS;
                            // The connect timeout is 2 seconds, the read timeout is 1 second, the
                            // priority is high, and a failed request is retried up to 3 times.
                            task.connectTimeout(2L, unit);
                            task.readTimeout(1L, unit);
                            task.priority = downloader.Priority.HIGH;
                            task.retryCount = 3;
                            task.destinationPath(AppConstants.savePath + videos.get(selectedPosition).title + ".jpg");
                            // DownloadSaveCallback receives this adapter and handles the
                            // download's events; the share path below uses DownloadShareCallback
                            // instead.
                            task.listener = new DownloadSaveCallback(VideoAdapter.this);
                            // The id returned by the queue is stored on the fragment.
                            fragment.downloadId = downloadManager.add(task.build());
                        }
                    }
                });
                // A tap on share sends the saved file when it exists. Otherwise it downloads the
                // file first in the same way as the download button, but with the share callback.
                videoViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        Log.d("bbbbbbbbbbbb1111", "" + AppConstants.savePath + videos.get(position).title + ".jpg");
                        File ff1 = new File(AppConstants.savePath + videos.get(position).title + ".jpg");
                        Log.d("xxxxxxxxxx", "" + ff1.getPath());
                        if (ff1.exists()) {
                            // The saved file is handed to other apps through a FileProvider
                            // content URI with this authority, not as a raw file path.
                            Uri photoURI11 = FileProvider.getUriForFile(OnlineCategoryFragment.this.getContext(), "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(AppConstants.savePath + videos.get(selectedPosition).title + ".jpg"));
                            Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                            shareIntent1.setType("image/jpg");
                            String shareSub = AppConstants.shareSubject;
                            // Besides the image, the share adds a recommendation text with the
                            // app's store page address, built from the package name, and the
                            // subject from AppConstants.shareSubject.
                            shareIntent1.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + OnlineCategoryFragment.this.getContext().getPackageName());
                            shareIntent1.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                            shareIntent1.putExtra(Intent.EXTRA_STREAM, photoURI11);
                            Log.d("bbbbbbbbbbbb222222", "" + photoURI11);
                            OnlineCategoryFragment.this.getContext().startActivity(Intent.createChooser(shareIntent1, "Share Video"));
                        } else {
                            // Uses the same save-folder check as the download button before any
                            // download starts.
                            if (!isInsideSaveFolder(AppConstants.savePath + videos.get(position).title + ".jpg")) {
                                return;
                            }
                            String url = videos.get(position).video;

                            // Build the download manager
                            downloader.DownloadQueue.Builder managerBuilder = new downloader.DownloadQueue.Builder();
                            managerBuilder.context = getOuter().getContext();
                            managerBuilder.downloader = new downloader.HttpDownloader(new okhttp3.OkHttpClient.Builder().build());
                            managerBuilder.threadCount = 3;
                            downloader.DownloadQueue downloadManager = new downloader.DownloadQueue(managerBuilder);
                            DLManager.getInstance(getOuter().getContext()).dlStart(url, null);
                            if (!((Activity) getOuter().getContext()).isFinishing()) {
                                try {
                                    Dialog dialog = getOuter().progressDialog;
                                    if (dialog != null) {
                                        dialog.show();
                                    }
                                } catch (WindowManager.BadTokenException e1) {
                                    Log.e("WindowManagerBad ", e1.toString());
                                }
                            }

                            // Build the download request
                            OnlineCategoryFragment fragment = getOuter();
                            downloader.DownloadRequest.Builder task = StringUtils.createDownloadRequest(url, 5);
                            TimeUnit unit = TimeUnit.SECONDS;
                            task.connectTimeout(2L, unit);
                            task.readTimeout(1L, unit);
                            task.priority = downloader.Priority.HIGH;
                            task.retryCount = 3;
                            task.destinationPath(AppConstants.savePath + videos.get(selectedPosition).title + ".jpg");
                            // This branch differs from the download button only in this callback.
                            task.listener = new DownloadShareCallback(VideoAdapter.this);
                            fragment.downloadId = downloadManager.add(task.build());
                        }
                    }
                });
            }
        }

        /**
         * Binds a loaded native ad to the ad view by registering the icon, headline, body, media
         * and call-to-action views, then filling each one that the ad provides.
         */
        public static void populateAdView(VideoAdapter adapter, UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            // A missing icon is removed with GONE, while a missing body or call-to-action below is
            // made INVISIBLE and keeps its space.
            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

            if (unifiedNativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            }

            if (unifiedNativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            }
            // The ad is attached only after every asset view is registered and filled.
            adView.setNativeAd(unifiedNativeAd);

        }

        /**
         * Resolves both paths canonically so that "." and ".." segments are applied before the
         * compare. With savePath "/s/w", a title of "../x" resolves to "/s/x.jpg" and is rejected.
         */
        private boolean isInsideSaveFolder(String path) {
            try {
                String base = new File(AppConstants.savePath).getCanonicalPath();
                // The trailing separator stops a sibling folder such as "/s/wx" from passing as
                // inside "/s/w".
                if (!base.endsWith(File.separator)) {
                    base = base + File.separator;
                }
                String target = new File(path).getCanonicalPath();
                return target.startsWith(base);
            } catch (IOException e) {
                // A path that cannot be resolved counts as outside the folder, so no download
                // starts.
                return false;
            }
        }

        /**
         * Gives the anonymous click listeners a plain way to reach the fragment's context, dialog
         * and downloadId.
         */
        final OnlineCategoryFragment getOuter() {
            return OnlineCategoryFragment.this;
        }
    }
}
