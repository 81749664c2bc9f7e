/*
 * Click handler for an app entry in the exit list; it hands the entry's package name and the
 * adapter's context to AppListAdapter2.openInStore.
 */
package app.wallpaper;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.AppList;

public class ExitAppLinkClickListener implements View.OnClickListener
{

    public final AppListAdapter2 adapter;

    public final AppList.DATum app;


    public ExitAppLinkClickListener(AppListAdapter2 appListAdapter, AppList.DATum appItem)
    {
        adapter = appListAdapter;
        app = appItem;

    }


    @Override
    public void onClick(View view)
    {
        adapter.openInStore(adapter.context, app.getPackageName());
    }
}
