/*
 * Shows wallpaper categories as tabs over a ViewPager, with one OnlineCategoryFragment per page.
 * loadCategories first fetches a token and then uses it as a Bearer header to fetch the category
 * list. Each returned entry becomes a CategoryItem, and a CategoryPagerAdapter with an extra
 * leading "All" page is attached. A network check picks whether the main or error layout is
 * visible, and the reload button fetches again when the network is back. onActivityResult finishes
 * this activity with RESULT_OK when request 101 comes back with RESULT_OK.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIClient;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIInterface;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.Token;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.category;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.media.ui.OnlineCategoryFragment;

import config.AppConstants;
import model.CategoryItem;

import androidx.fragment.app.FragmentPagerAdapter;

public class Tok_wallpaper_main_category_Activity extends AppCompatActivity {
    public ViewPager viewPager;
    public CategoryPagerAdapter categoryAdapter;
    public FragmentManager fragmentManager;
    public TabLayout tabLayout;
    /**
     * A new list is made on each loadCategories call, so it holds only the latest fetch and is
     * what the pager shows.
     */
    public List<CategoryItem> categories;
    public LinearLayout errorLayout, reloadLayout;
    public RelativeLayout mainLayout;
    public APIInterface apiInterface;
    public LottieAnimationView loadingAnimation;

    /**
     * Reset once in onCreate and only appended to afterwards, so repeated fetches add the same
     * categories again.
     */
    public List<CategoryItem> allCategories = new ArrayList<>();



    public ImageView backButton;

    static {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_wallpaper_main_category);


        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>.....", i + " : " + traces[i].toString());
        }

        AppConstants.setup(this);

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        TextView tv_nodata = (TextView)findViewById(R.id.tv_nodata);



        // One Retrofit service instance is built here and reused by every loadCategories call.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        fragmentManager = getSupportFragmentManager();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        errorLayout = findViewById(R.id.lin_error_layout);
        mainLayout = findViewById(R.id.rel_main);
        viewPager = findViewById(R.id.frameLayout);
        tabLayout =  findViewById(R.id.tabs);
        reloadLayout =  findViewById(R.id.lin_reload);

        // This check only chooses the visible layout; loadCategories at the end of onCreate runs
        // whether or not the network is up.
        if (App.isNetworkAvailable(getApplicationContext())) {

            mainLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);


        } else {


            mainLayout.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.VISIBLE);

        }

        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadCategories is retried only when the network is available; otherwise the
                // error layout stays up.
                if (!App.isNetworkAvailable(getApplicationContext())) {
                    errorLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);


                } else {
                    loadCategories( );
                    errorLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);

                }
            }
        });


        loadingAnimation = findViewById(R.id.lottie_pb);



        allCategories = new ArrayList<>();



    loadCategories( );



    }


    public void loadCategories() {
        categories = new ArrayList<>();
        loadingAnimation.setVisibility(View.VISIBLE);


        // The two requests are chained, so the category request starts only after a token arrives.
        // A null token or category body returns silently with the loading animation still showing.
        apiInterface.getToken().enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {

                Token token = response.body();
                if (token == null) { return; }

                // The header value is "Bearer " followed by the token string.
                apiInterface.getCategory("Bearer "+token.token).enqueue(new Callback<category>() {
                    @Override
                    public void onResponse(Call<category> call, Response<category> response) {
                        category userlist = response.body();
                        if (userlist == null) { return; }


                        Log.d("ttttttttt", "userlist---------" + userlist.data.size());
                        Log.d("ttttttttt", "totalCategory---------" + userlist.totalCategory);
                        for (category.Datum obj : userlist.data) {
                            CategoryItem cateItem = new CategoryItem();
                            cateItem.name = obj.category  ;
                            // The numeric indexNumber is stored as text, so 7 becomes "7".
                            cateItem.id = String.valueOf(obj.indexNumber);
                            categories.add(cateItem);
                            allCategories.add(cateItem);

                            Log.e("tokennnnnn_value", "===cat_name====" + obj.category );
                            Log.e("tokennnnnn_value", "===cat_name====" + obj.indexNumber );
                            Log.e("tokennnnnn_value", "===cat_name====" + categories.size());
                            Log.e("tokennnnnn_value", "===allcategories====" + allCategories.size());

                        }

                        Log.d("aaaaaaaa", "categoryname-----------"+allCategories.size());
                        for (int i = 0; i < categories.size(); i++) {
                            TabLayout.Tab tab = tabLayout.newTab();
                            tab.setText(categories.get(i).name);
                            tabLayout.addTab(tab);
                            Log.d("aaaaaaaa", "categoryname-----------"+categories.get(i).name);
                        }

                        // The constructor keeps only the list. The page count comes from
                        // categories.size() + 1, so 5 categories give 6 pages.
                        categoryAdapter = new CategoryPagerAdapter(fragmentManager, tabLayout.getTabCount(), categories);
                        viewPager.setAdapter(categoryAdapter);
                        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                        // setupWithViewPager rebuilds the tab strip from the adapter's page
                        // titles, so the visible tabs are "All" followed by each category name.
                        tabLayout.setupWithViewPager(viewPager);
                        tabLayout.setSmoothScrollingEnabled(true);
                        loadingAnimation.setVisibility(View.GONE);

                        // Margins are set after setup because the tab views exist only then. Child
                        // 0 of the TabLayout is the strip that holds one view per tab, and the
                        // values are raw pixels.
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            View tab = ((ViewGroup)tabLayout.getChildAt(0)).getChildAt(i);
                            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                            p.setMargins(10, 15, 10, 15);
                            tab.requestLayout();
                        }

                    }

                    @Override
                    public void onFailure(Call<category> call, Throwable t) {
                        // On failure nothing is retried and the loading animation stays visible
                        // until reload is tapped.
                        call.cancel();
                        Log.d("ttttttttt", "userlistfalse----" + false);

                    }
                });

            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                call.cancel();
                Log.d("ttttttttt", "false----" + false);

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }


    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        StringBuilder sb = new StringBuilder();
        sb.append("Default Song act onact result requestcode ");
        sb.append(i);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Default Song act onact result resultcode ");
        sb2.append(i2);
        // -1 is Activity.RESULT_OK and 101 is the request code checked for, so only a successful
        // 101 result closes this screen and passes OK on.
        if (i2 == -1 && i == 101) {
            setResult(-1);
            finish();
        }
    }

    /**
     * Pages are built from the category list: page 0 is "All", each later page takes the fetched
     * name of its category.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        public List<CategoryItem> categories;

        /**
         * Only titles[0], "All", is read: the later pages take the fetched category names.
         */
        public String[] titles = {"All", "Love", "Nature", "Black", "Abstract", "Birds & Animal", "Flowers", "Lords", "Galaxy", "Fantastic", "Quotes", "Vehicles", "Water", "Watercraft", "Weather", "City", "Sunset","Wooden"};


        public CategoryPagerAdapter(FragmentManager fragmentManager, int tabCount, List<CategoryItem> cat) {
            super(fragmentManager);
            categories = cat;
        }

        @Override
        public Fragment getItem(int position) {
            // The page index is passed as text under "someInt", so the fragment on page 0 receives
            // "0", which is the "All" page.
            String someInt = String.valueOf(position);
            int selectedPosition = OnlineCategoryFragment.selectedPosition;
            Log.d("dddd.....", "position   " + someInt);
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, and each call builds a fresh fragment.
            Fragment fragment = new OnlineCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("someInt", someInt);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // size counter increase 1

            return categories.size() + 1;
        }

        /**
         * Position 0 is "All"; position n is the n-th fetched category.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? titles[0] : categories.get(position - 1).name;
        }

    }
}
