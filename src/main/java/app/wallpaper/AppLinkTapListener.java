/*
 * Click handler for an app entry's icon; like the install button's handler, it sends the entry's
 * package name to AppListAdapter.openStore with the adapter's context.
 */
package app.wallpaper;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.AppList;

public class AppLinkTapListener implements View.OnClickListener
{

    public final AppListAdapter adapter;

    public final AppList.DATum app;


    public AppLinkTapListener(AppListAdapter appListAdapter, AppList.DATum appItem)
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
