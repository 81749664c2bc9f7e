/*
 * Click handler that opens the store listing for one app entry by passing its package name and the
 * adapter's context to AppListAdapter.openStore.
 */
package app.wallpaper;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.AppList;

public class AppLinkClickListener implements View.OnClickListener
{

    public final AppListAdapter adapter;

    public final AppList.DATum app;


    public AppLinkClickListener(AppListAdapter appListAdapter, AppList.DATum appItem)
    {
        adapter = appListAdapter;
        app = appItem;

    }


    @Override
    public void onClick(View view)
    {
        adapter.openStore(adapter.context, app.getPackageName());
    }
}
