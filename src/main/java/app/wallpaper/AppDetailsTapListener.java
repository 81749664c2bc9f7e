/*
 * Handles a click for one app entry by having its list adapter open the entry's package in the
 * store, passing that adapter's context.
 */
package app.wallpaper;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.AppList;

public class AppDetailsTapListener implements View.OnClickListener {
    public final AppListAdapter3 adapter;
    public final AppList.DATum app;

    public AppDetailsTapListener(AppListAdapter3 adapter, AppList.DATum app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        AppListAdapter3 appListAdapter3 = this.adapter;
        // Context and package name are both read at click time, so the current getPackageName
        // value of the captured entry is used.
        appListAdapter3.openAppInMarket(appListAdapter3.context, this.app.getPackageName());
    }
}
