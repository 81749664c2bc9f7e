/*
 * Shows a swipeable pager of wallpapers restored from shared preferences, and adds further pages
 * from a paginated API as the user nears the end. onCreate sets up the ad views, the two API
 * services, the intent extras, the download dialog and the pager. Selecting a page near the end
 * calls loadData, which chains a token request, a URL request and fetchPage, whose list response
 * goes to WallpaperListCallback. The fields loading, currentPage and totalPages are shared by
 * these steps: loadData sets loading and advances currentPage, and loadFailed undoes both. The
 * helper objects from the ads package and WallpaperListCallback are given this activity when they
 * are constructed.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIClient;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIInterface;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.Token;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.Url_Response;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList;

import androidx.appcompat.app.AppCompatActivity;




import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import ads.WallpaperAdCallback;
import ads.WallpaperDismissListener;
import ads.WallpaperListCallback;
import ads.WallpaperNativeAdLoader;

import app.wallpaper.WallpaperPagerAdapter2;

import config.AppConstants;

@SuppressLint("WrongConstant")
public class Tok_WallpaperActivity extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Pager adapter built over the wallpapers list; onPageSelected checks the selected index
     * against its items list to decide when to load more.
     */
    public WallpaperPagerAdapter2 adapter;
    /**
     * Initial wallpaper list, deserialized from shared preferences when the intent has extras;
     * without extras it stays the empty list created in onCreate.
     */
    public List<UserList.Example> wallpapers;
    public Dialog dialog;
    public ProgressDialog progressDialog;
    public TextView dialogText;
    /**
     * Index of the page shown first, read from the "position" extra with a default of 0.
     */
    public int position;
    public int selectedIndex = -1;
    public LottieAnimationView progressAnimation;

    /**
     * Last page number requested from the API, where 0 means none yet; loadData increments it
     * before any request and loadFailed decrements it on failure.
     */
    public int currentPage = 0;
    /**
     * Set to true when loadData starts, and cleared in this class only by loadFailed; while it is
     * true, onPageSelected starts no new fetch.
     */
    public boolean loading = false;


    public ViewPager viewPager;



    public List<UserList.Example> pageItems = new ArrayList<>();
    public List<UserList.Example> cachedItems = new ArrayList<>();


    public APIInterface tokenService, urlService;

    public LinearLayout errorLayout, reloadLayout;
    public Integer totalPages;
    /**
     * Category id from the "cat_id" extra; fetchPage calls equals on it, so it must be non-null
     * before any load reaches that step.
     */
    public String catId;
    public FrameLayout googleAdFrame;
    public NativeAdLayout facebookAdLayout;
    public TextView facebookAdText;

    /**
     * Registers the four asset views of the inflated ad layout, fills in their text, and hides the
     * icon with INVISIBLE when the ad has none, so the layout keeps its space; setNativeAd runs
     * last, after every asset view is set.
     */
    public static void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_wallpaper);
        /*........Logging......*/
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Logs frames 2 to 4 of the current stack, which are the callers above onCreate; index 0
        // is getStackTrace itself and index 1 is onCreate.
        for (int i=2; i<5; i++ ) {
            Log.d(">>>>>.....",  i + " : " + trace[i].toString());
        }



        AppConstants.setupActivity(Tok_WallpaperActivity.this);
        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookAdText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame = (FrameLayout) findViewById(R.id.frame_layout_google);

        // Both branches set the same visibility: the Google frame and the Facebook layout are
        // hidden and the Facebook text is shown. Only this branch requests an ad.
        if (AppConstants.shouldLoadAds(getApplicationContext())) {


            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);




            // Build the native ad loader and request an ad; failures are ignored
            try {
                Context context = getApplicationContext();

                WallpaperNativeAdLoader listener = new WallpaperNativeAdLoader(Tok_WallpaperActivity.this);



                WallpaperAdCallback callback = new WallpaperAdCallback(Tok_WallpaperActivity.this);
                // Requests one unified native ad for the small native unit;
                // WallpaperNativeAdLoader receives the loaded ad and WallpaperAdCallback receives
                // the load events.
                AdLoader build = new AdLoader.Builder(context, AppConstants.smallNativeAdId).forUnifiedNativeAd(listener)
                        .withAdListener(callback).build();

                build.loadAd(new AdRequest.Builder().build());

            } catch (Exception e) {
            }
        }else{

            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);
        }




        LottieAnimationView animationView = findViewById(R.id.lottie_progress);

        progressAnimation = findViewById(R.id.lottie_progress1);



        // Two clients: tokenService fetches the token and the page data, and urlService fetches
        // the URL list.
        tokenService = APIClient.getClient().create(APIInterface.class);
        urlService = APIClient.getClient1().create(APIInterface.class);
        final ProgressBar pBar = (ProgressBar) findViewById(R.id.p_bar);
        errorLayout = findViewById(R.id.rl_error_layout);
        viewPager = findViewById(R.id.vpPager);
        wallpapers = new ArrayList<>();
       reloadLayout = findViewById(R.id.lin_reload);



        currentPage = 0;
        loading = false;

        // Without extras, wallpapers stays empty and catId stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position", 0);
            String cat_id = extras.getString("cat_id");
            String frag = extras.getString("frag");
                        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<UserList.Example>>() {
                        }.getType();
            // The list is stored as JSON under "MyObject" and is read back as an ArrayList, which
            // the cast when the adapter is created relies on.
            SharedPreferences prefsss = getSharedPreferences("yourPrefsKey", MODE_PRIVATE);

                wallpapers = new com.google.gson.Gson().fromJson(prefsss.getString("MyObject", ""), listType);

                 catId = cat_id;
            Log.d("dddddddddd","======" + wallpapers.size());


        }

        // Because loading was just reset to false, a connection available here always triggers the
        // first load, with the progress flag set.
        if (App.isNetworkAvailable(Tok_WallpaperActivity.this)) {
            if (!loading) {
                loadData(true);
            }
        }


        // Chooses once, from connectivity, whether the pager or the error layout is visible; the
        // reload button repeats this same check.
        if (App.isNetworkAvailable(Tok_WallpaperActivity.this)) {
            viewPager.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        // Re-checks connectivity on each tap and swaps which of the pager and the error layout is
        // visible.
        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!App.isNetworkAvailable(Tok_WallpaperActivity.this)) {
                    errorLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                } else {
                    errorLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                }
            }
        });

        String directoryName = AppConstants.wallpaperDirectory;
        File file = new File(directoryName);
        try
        {
            // mkdir creates only the last path segment and returns false when the directory
            // already exists or its parent is missing, so "not created" is also logged on later
            // launches.
            boolean success = file.mkdir();
            if (success) {
                Log.d("aaaaa",""+directoryName);

                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }


        // Builds the download dialog once; setCancelable(false) stops back presses and outside
        // taps from dismissing it, and its cancel view is wired to WallpaperDismissListener.
        dialog = new Dialog(Tok_WallpaperActivity.this, R.style.DialogTheme);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        View mView = getLayoutInflater().inflate(R.layout.dialog_download, null);

        dialog.setContentView(mView);
        dialog.setCancelable(false);
        dialogText = (TextView) dialog.findViewById(R.id.tvDialogText);
        dialogText.setText("Please Wait");
        ((LinearLayout) dialog.findViewById(R.id.tvDialogCancel)).setOnClickListener(new WallpaperDismissListener(Tok_WallpaperActivity.this));
        // The adapter receives the same list object that was deserialized, and setCurrentItem then
        // opens the page given by the extra.
        adapter = new WallpaperPagerAdapter2(Tok_WallpaperActivity.this, (ArrayList<UserList.Example>) wallpapers);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {



            }

            @Override
            public void onPageSelected(int position) {
                // totalPages must be set before a page is selected, or unboxing the null Integer
                // throws. The next page is fetched when the adapter's second-to-last item is
                // shown. For example, with 20 items, selecting index 18 calls loadData(false).
                // Nothing is fetched while a page is still loading.
                if (!loading && (totalPages >= currentPage) && (position == adapter.items.size() - 2)) {
                    Log.d("aaaaaaaaaaaaa","totalpage11---------" + totalPages);
                    Log.d("aaaaaaaaaaaaa","mCurrentPage---------" + currentPage);
                    loadData(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // On every scroll state change, the "help" flag in "my_pref1" is set to true and
                // the progress animation is hidden; commit writes synchronously, so the apply
                // after it writes the same value again.
                SharedPreferences preff = getSharedPreferences("my_pref1", 0);
                SharedPreferences.Editor edit = preff.edit();
                edit.putBoolean("help", true);
                Log.d("aaaaaaaaa111", "true-------" + "true");
                edit.commit();
                edit.apply();



                progressAnimation.setVisibility(View.GONE);
            }
        });

        /*Back Button*/
        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

    }
    /**
     * Chains three requests: token, then URL list, then page data. currentPage is advanced before
     * any request, and loadFailed() gives it back when a request fails. For example, 0 becomes 1
     * on the first call.
     */
    public void loadData(boolean showLoadingProgress) {
        loading = true;
        currentPage = currentPage + 1;
        tokenService.getToken().enqueue(new retrofit2.Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                // Only a 200 response continues; the token becomes a "Bearer " string, which is
                // later passed to fetchPage.
                if (response.code() == 200){
                    Token tokRespObj = response.body();
                    String tokenstr = "Bearer "+ tokRespObj.token;
                    Log.e("llll.....", ".........Load_data....Tokenstr :: <redacted>");
                    // Second request, for the URL list; the page fetch starts only when this
                    // returns 200 with a non-null body.
                    urlService.get_url().enqueue(new retrofit2.Callback<Url_Response>() {
                        @Override
                        public void onResponse(Call<Url_Response> call, Response<Url_Response> response) {
                            if (response.code() == 200) {
                                Url_Response urlRespObj = response.body();
                                if (urlRespObj != null){
                                    String videoStatusurl = urlRespObj.aPIlinks.get(0).videoStatusAPI;
                                    fetchPage(tokenstr, showLoadingProgress);
                                }
                            }
                            // Catches both the non-200 case and the empty-body case, so each
                            // failed URL response calls loadFailed exactly once and a successful
                            // one never does.
                            if (response.code() != 200 || response.body() == null) {
                                loadFailed();
                            }
                        }

                        @Override
                        public void onFailure(Call<Url_Response> call, Throwable t) {
                            String err_msg = "onFailure: " + t.getMessage();
                            Log.i("llll.....", err_msg);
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

                // A network failure on the token request also clears loading and gives back the
                // page number.
                loadFailed();
            }
        });
    }

    /** Ends a load whose request failed: clears loading and gives back the page number. */
    public void loadFailed() {
        loading = false;
        currentPage--;
    }

    public void fetchPage(String tokenstr, boolean showLoadingProgress) {
        Call<UserList> call;
        // Category "0" is sent to the API as "0". Any other id is sent unchanged, with the page
        // number as a string.
        if  (catId.equals("0")){
            call = tokenService.getliastData(tokenstr, "0", String.valueOf(currentPage));
            Log.d("aaaaaaaaa","mCurrentPage22--------" + currentPage);
        }
        else {
            call = tokenService.getliastData(tokenstr, catId, String.valueOf(currentPage));
            Log.d("aaaaaaaaa","mCurrentPage22111--------" + currentPage);
        }
        // WallpaperListCallback receives the list response along with the token and the progress
        // flag; in this class, loading is cleared only by loadFailed.
        call.enqueue(new WallpaperListCallback(Tok_WallpaperActivity.this, tokenstr, showLoadingProgress));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Only id 0 builds a dialog: a cancelable horizontal bar from 0 to 100 that is shown at
        // once. Any other id returns null.
        switch (id) {
            case 0:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading file…");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {


        super.onBackPressed();
    }
}
