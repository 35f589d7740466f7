/*
 * Hosts the Cocos2d-x game activity and adds Google Mobile Ads banner, interstitial and native
 * express views, browser links and analytics events. onCreate keeps the screen on, builds the
 * three ad views and then creates a static Handler. The public static methods only post message
 * codes to that handler, so the view and intent work runs in handleMessage on the thread that
 * created it. Until onCreate has set the handler, those static calls do nothing. The ad views live
 * in static fields that are shared by the setup code, the handler and the lifecycle callbacks,
 * which pause, resume and destroy them.
 */
package com.beltetec.lordofwar.aw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	/**
	 * Message codes for mHandler: each static request method sends one and handleMessage switches
	 * on it. A new code needs a case there, or the default branch drops it.
	 */
	private static final int SHOW_INSERT_AD = 1;
    private static final int GOTO_FOFLPROTAL = 2;
    private static final int SHOW_BANNER_AD = 3;
    private static final int HIDE_BANNER_AD = 4;
    private static final int GOTO_RATE = 5;
    private static final int SHOW_NATIVE_AD = 6;
    private static final int HIDE_NATIVE_AD = 7;
    private static final int GOTO_DEVELOPER = 8;
	/**
	 * Created in onCreate; the no-argument Handler binds to the looper of the creating thread, so
	 * queued messages run on the activity's main thread.
	 */
	private static Handler mHandler;
	private static InterstitialAd mInterstitialAd;
    private static String developerUrl = "http://www.studio.example";
    private static String openRateUrl = "https://play.google.com/store/apps/details?id=com.beltetec.lordofwar.aw";
    private static String ROFLProtalUrl = "http://www.studio.example";
    private static AdView adView;
    private static NativeExpressAdView nativeAdView;
	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    initInsertAd();
        initBannerAd();
        initNativeAd();
        mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Intent itGame;
				switch (msg.what) {
				case SHOW_INSERT_AD:
					// A show request with no loaded ad is dropped and requests a new one, so a
					// failed load is tried again.
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						requestNewInterstitial();
					}
					break;
                case SHOW_BANNER_AD:
                    setBannerAdVisible();
                    break;
                case HIDE_BANNER_AD:
                    if (adView != null) {
                        adView.clearAnimation();
                        adView.setVisibility(View.INVISIBLE);
                    }
                    break;
                case GOTO_FOFLPROTAL:
				     itGame = new Intent(Intent.ACTION_VIEW, Uri.parse(ROFLProtalUrl));
				     // This pins the stock browser component where the device has it.
				     itGame.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
				     // When no activity matches that component, clearing it turns the intent back
				     // into a plain view request that the system resolves to any installed
				     // handler.
				     if (itGame.resolveActivityInfo(getPackageManager(), 0) == null) itGame.setComponent(null);
				     getContext().startActivity(itGame);
				    break;
                case GOTO_RATE:
                     // Same pinned-then-fallback launch as the portal case, but with the rate page
                     // URL; the developer case below repeats it with its own URL.
                     itGame = new Intent(Intent.ACTION_VIEW, Uri.parse(openRateUrl));
                     itGame.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                     if (itGame.resolveActivityInfo(getPackageManager(), 0) == null) itGame.setComponent(null);
                     getContext().startActivity(itGame);
                    break;
                case GOTO_DEVELOPER:
                     itGame = new Intent(Intent.ACTION_VIEW, Uri.parse(developerUrl));
                     itGame.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                     if (itGame.resolveActivityInfo(getPackageManager(), 0) == null) itGame.setComponent(null);
                     getContext().startActivity(itGame);
                    break;
                case SHOW_NATIVE_AD:
                    if (nativeAdView != null) {
                        nativeAdView.setVisibility(View.VISIBLE);
                        // Native ad content is requested each time the ad is shown, not when the
                        // view is built in initNativeAd.
                        nativeAdView.loadAd(new AdRequest.Builder().build());
                        Log.e("TTT","show");
                    }
                    break;
                case HIDE_NATIVE_AD:
                    if (nativeAdView != null) {
                        nativeAdView.setVisibility(View.INVISIBLE);
                    }
                    break;
				default:
					break;
				}
			}
		};
	}

    /**
     * Reveals the existing banner; if there is none, it builds one, which starts invisible, so a
     * later show request is needed to display it.
     */
    private void setBannerAdVisible()
    {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        } else {
            initBannerAd();
        }

    }
	private void initInsertAd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_insert_ad_unit_id));
		requestNewInterstitial();
		// Reloading on close starts fetching a fresh ad as soon as the previous one is dismissed,
		// ready for the next showInsertAd.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
    	    public void onAdClosed() {
        	  requestNewInterstitial();
			}
		});
	}
	
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();
	    mInterstitialAd.loadAd(adRequest);
	}
	
    private void initBannerAd() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();    
        adView.loadAd(adRequest);
        adView.setBackgroundColor(Color.BLACK);
        adView.setBackgroundColor(Color.TRANSPARENT);
        // The banner is laid over the existing content, anchored bottom-center, and stays hidden
        // until a show request arrives.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addContentView(adView, layoutParams);
        adView.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Static entry points for the game side: each only queues a message, and calls made before
     * onCreate has created mHandler are ignored.
     */
    public static void showInsertAd() {
    	if (mHandler != null) {
    		mHandler.sendEmptyMessage(SHOW_INSERT_AD);
    	}
    }
    
    public static void showBannerAd() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(SHOW_BANNER_AD);
        }
    }
    
    public static void hideBannerAd() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(HIDE_BANNER_AD);
        }
    }
    public static void hideNativeAd() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(HIDE_NATIVE_AD);
        }
    }
    
    public static void gotoFOFLProtal()
    {
    	if (mHandler != null)
		{
			mHandler.sendEmptyMessage(GOTO_FOFLPROTAL);
		}
    }
    public static void gotoDeveloper()
    {
        if (mHandler != null)
        {
            mHandler.sendEmptyMessage(GOTO_DEVELOPER);
        }
    }
    public static void openRate()
    {
        if (mHandler != null)
        {
            mHandler.sendEmptyMessage(GOTO_RATE);
        }
    }
    private void initNativeAd()
    {
        nativeAdView = new NativeExpressAdView(this);
        WindowManager wm = this.getWindowManager();
        @SuppressWarnings("deprecation")
        Display display = wm.getDefaultDisplay();
        // The size band comes from the screen height in dp. Under 250 there is no native ad, under
        // 325 a 280x250 unit, under 450 a 365x325 unit, and otherwise 500x450. For example, 1920
        // px at density 3.0 gives 640 dp, so the 500x450 size is used.
        int screenHeight = display.getHeight();
        int height = px2dip(this, screenHeight);
        if (height < 250) {
            //小于250不支持广告
            nativeAdView = null;
            Log.e("TTT","3");
        } else if (height < 325) {
            nativeAdView.setAdSize(new AdSize(280,250));
            nativeAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            // The view spans the full screen height in pixels while its width wraps the ad.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, screenHeight);
            addContentView(nativeAdView, layoutParams);
        } else if (height < 450) {
            nativeAdView.setAdSize(new AdSize(365,325));
            nativeAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, screenHeight);
            addContentView(nativeAdView, layoutParams);
        } else {
            nativeAdView.setAdSize(new AdSize(500,450));
            nativeAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, screenHeight);
            addContentView(nativeAdView, layoutParams);
        }
    }
    /**
     * Divides pixels by the display density and adds 0.5 before truncating, which rounds to the
     * nearest dp; at density 2.0, 1080 px becomes 540.5 and then 540.
     */
    public static  int px2dip( Context context, float pxValue ) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue/scale + 0.5f);
    }

    public static void showNativeAd() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(SHOW_NATIVE_AD);
        }
    }

    public static void analytics(String category,String action,String label,int value)
    {
        // Builds one event hit from the four arguments and sends it through the tracker supplied
        // by MyApp.
        Tracker tracker = MyApp.tracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                .setValue(value)
                .build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the banner is paused and resumed with the activity; the native view gets no pause
        // or resume here.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Releases the ad views before the superclass teardown; nativeAdView may be null when the
     * screen was too short for a native ad.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        super.onDestroy();
    }
}
