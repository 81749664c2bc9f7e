/*
 * Shows video categories as tabs over a ViewPager, one VideoCategoryFragment per category.
 * loadCategories chains two network calls: it fetches a token, then requests categories with that
 * token prefixed by "Bearer ". It turns each entry into a CategoryItem, adds tabs and binds a
 * CategoryPagerAdapter to the pager. A search bar takes turns with the status title. An offline
 * error layout offers a reload that calls loadCategories again. When a child returns RESULT_OK for
 * request code 101, the result is passed on and the activity finishes.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIClient;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIInterface;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.Token;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.category_video;

import androidx.appcompat.app.AppCompatActivity;

import app.media.ui.VideoCategoryFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import model.CategoryItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import config.AppConstants;

public class Tok_Video_status_Main_category_Activity extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public FragmentManager fragmentManager;
    public CategoryPagerAdapter pagerAdapter;
    /**
     * Static, so it holds the search field of the most recently created instance.
     */
    public static EditText searchEditText;
    public ImageView closeButton;
    public ImageView searchIcon;
    public TextView statusText;
    public LinearLayout searchBar;
    private static final List<String> videoNames = new ArrayList<>();

    public APIInterface apiService;
    public ImageView backButton;
    /**
     * categories is rebuilt on each loadCategories call. allCategories is created once in onCreate
     * and keeps growing across reloads.
     */
    public List<CategoryItem> categories, allCategories;
    public RelativeLayout mainLayout;

    /**
     * Shown when loading starts and hidden only on the full success path, so it stays visible if
     * either call fails or returns no body.
     */
    public LottieAnimationView loadingAnimation;

    public LinearLayout reloadLayout, errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_video_main_category);
        // Logs stack frames 2 to 4; fewer than five frames would throw
        // ArrayIndexOutOfBoundsException.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>.....", i + " : " + ste[i].toString());
        }
        AppConstants.setupActivity(this);

        backButton = (ImageView) findViewById(R.id.img_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView noStatus = (TextView) findViewById(R.id.tv_nodata);

        closeButton = (ImageView) findViewById(R.id.img_colse);
        // Both calls in loadCategories go through this video client service.
        apiService = APIClient.getClient_video().create(APIInterface.class);

        searchEditText = (EditText) findViewById(R.id.etSearch1);

        searchIcon = (ImageView) findViewById(R.id.img_search);
        statusText = (TextView) findViewById(R.id.txt_status);
        searchBar = (LinearLayout) findViewById(R.id.lin_edit_status);

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                searchBar.setVisibility(View.VISIBLE);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With text in the field, a tap only clears it and keeps the bar open. With an
                // empty field, a tap hides the bar and restores the title and search icon.
                if (searchEditText.getText().length() > 0) {
                    searchEditText.setText("");
                    searchBar.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    searchIcon.setVisibility(View.GONE);
                } else {
                    searchBar.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    searchIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        fragmentManager = getSupportFragmentManager();
        LayoutInflater m_inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        errorLayout = (LinearLayout) findViewById(R.id.lin_error_layout);
        mainLayout = (RelativeLayout) findViewById(R.id.rel_main);
        viewPager = (ViewPager) findViewById(R.id.frameLayout);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        loadingAnimation = (LottieAnimationView) findViewById(R.id.lottie_pb);
        reloadLayout = (LinearLayout) findViewById(R.id.lin_reload);

        // Only the initial visibility depends on connectivity. loadCategories is still called
        // below, and its failure handlers only log.
        if (App.isNetworkConnected(getApplicationContext())) {
            mainLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!App.isNetworkConnected(getApplicationContext())) {

                    errorLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);

                } else {
                    // Each reload builds a new categories list and appends the same entries to
                    // allCategories again.
                    loadCategories();

                    errorLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);

                }
            }
        });

        // Must exist before the first load, because the category callback appends to it.
        allCategories = new ArrayList<>();
        loadCategories();
    }

    /**
     * Inner class, so it can reach the activity. Page count and titles come from the list passed
     * in, not from the tab-count argument.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        public List<CategoryItem> categories;

        public CategoryPagerAdapter(FragmentManager m, int mNumOfTabs, List<CategoryItem> categories) {
            super(m);
            this.categories = categories;
        }

        @Override
        public Fragment getItem(int position) {
            // The category's index number, as a string, is passed under the key "someInt"; for
            // example, indexNumber 7 gives "7".
            String categoryId = categories.get(position).id;
            Log.d("dddd.....","position   "+ categoryId);
            // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
            // for a position yet, so a new fragment and bundle are built at most once per page.
            Fragment fragment = new VideoCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("someInt", categoryId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).name;
        }
    }

    public void loadCategories() {

        // The callbacks below read this field when the response arrives, so the adapter gets only
        // this call's results.
        categories = new ArrayList<>();

        loadingAnimation.setVisibility(View.VISIBLE);
        apiService.getToken_video().enqueue(new Callback<Token>() {
                   @Override
                   public void onResponse(Call<Token> call, Response<Token> response) {


                       Token token = response.body();
                       // An HTTP error status comes without a body, and the chain stops here.
                       if (token == null) {
                           return;
                       }

                       // Nested inside the token callback so the category request starts only
                       // after a token arrives. If either body is null, both tabs and loader are
                       // left as they are.
                       apiService.getCategory_video("Bearer " + token.token).enqueue(new Callback<category_video>() {
                           @Override

                           public void onResponse(Call<category_video> call, Response<category_video> response) {

                               category_video userlist = response.body();
                               if (userlist == null) {
                                   return;
                               }

                               Log.d("ttttttttt","userlist---------" + userlist.data.size());
                               Log.d("ttttttttt","totalCategory---------" + userlist.totalCategory);
                               for (category_video.Datum s : userlist.data) {
                                   CategoryItem category = new CategoryItem();
                                   category.name = s.category;
                                   // The category text becomes the tab title, and the index number
                                   // becomes the id handed to the fragment.
                                   category.id = String.valueOf(s.indexNumber);
                                   categories.add(category);
                                   allCategories.add(category);
                                   Log.e("tokennnnnn_value", "===cat_name====" + s.category);
                                   Log.e("tokennnnnn_value", "===cat_name====" + s.indexNumber);
                                   Log.e("tokennnnnn_value", "===cat_name====" + categories.size());
                                   Log.e("tokennnnnn_value", "===allcategories====" + allCategories.size());
                               }

                               Log.d("aaaaaaaa", "categoryname-----------" + allCategories.size());
                               for (int i = 0; i < categories.size(); i++) {
                                   TabLayout.Tab tab =tabLayout.newTab();

                                   tab.setText(categories.get(i).name);

                                   tabLayout.addTab(tab);
                                   Log.d("aaaaaaaa", "categoryname-----------" + categories.get(i).name);
                               }

                               // setupWithViewPager removes all tabs and rebuilds them from the
                               // adapter's page titles, so the tabs added above are replaced by
                               // the same names. The page listener keeps swipes and tab selection
                               // in step.
                               pagerAdapter = new CategoryPagerAdapter(fragmentManager, tabLayout.getTabCount(), categories);
                               viewPager.setAdapter(pagerAdapter);
                               viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                               tabLayout.setupWithViewPager(viewPager);
                               tabLayout.setSmoothScrollingEnabled(true);
                               loadingAnimation.setVisibility(View.GONE);

                               // The TabLayout's first child is the strip holding one view per
                               // tab. Each tab gets 10 px side margins and 15 px top and bottom
                               // margins, in raw pixels rather than dp.
                               for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                   View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                                   ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                                   p.setMargins(10, 15, 10, 15);
                                   tab.requestLayout();
                               }
                           }

                           @Override
                           public void onFailure(Call<category_video> call, Throwable t) {
                               // Runs on network or parsing failure; the loader stays visible and
                               // no tabs are built.
                               call.cancel();
                               Log.d("ttttttttt","userlistfalse----false");
                           }
                       });
                   }

                   @Override
                   public void onFailure(Call<Token> call, Throwable t) {
                       call.cancel();
                       Log.d("ttttttttt","false----false");
                   }
               }
        );
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder().append("Default Song act onact result requestcode ").append(requestCode);
        new StringBuilder().append("Default Song act onact result resultcode ").append(resultCode);

        // RESULT_OK is -1, so a child started with request code 101 that succeeds makes this
        // screen report RESULT_OK to its own caller and close.
        if (resultCode == -1 && requestCode == 101) {

            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
