// Stand-in for Google Mobile Ads' InterstitialAd: never loaded unless a test makes the next load succeed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static boolean nextLoadSucceeds;

    /** For tests only: the next loadAd, of any InterstitialAd, loads an ad instead of answering "no ad". */
    public static void deliverNextAd() {
        nextLoadSucceeds = true;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The listener may be set after loadAd: the answer is posted to the main looper. */
    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean succeeds = nextLoadSucceeds;
        nextLoadSucceeds = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = succeeds;
                if (succeeds) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing unless loaded; a loaded ad is opened and at once closed by the user, on the main looper. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
