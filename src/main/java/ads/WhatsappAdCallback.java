/*
 * Ad listener for the WhatsApp screen. When an ad fails to load, it makes facebookAdLayout,
 * googleAdFrame and facebookAdText visible on the activity.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Whatsapp_Activity;

public class WhatsappAdCallback extends AdListener {
    /**
     * Activity whose three ad views are revealed when loading fails.
     */
    public final Tok_Whatsapp_Activity activity;

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        this.activity.facebookAdText.setVisibility(View.VISIBLE);
    }

    public WhatsappAdCallback(Tok_Whatsapp_Activity whatsapp_Activity) {

        this.activity = whatsapp_Activity;
    }
}
