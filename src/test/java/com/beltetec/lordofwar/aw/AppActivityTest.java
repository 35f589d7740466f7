/*
 * Drives AppActivity's static ad, link and analytics calls under Robolectric and checks what they
 * leave behind. Each test starts from a fresh StartApp launch and makes the call. It then runs the
 * main looper with idle() so posted work lands, and reads the content view's children and
 * Robolectric's dialog, intent and log shadows. The stub ad views log load, pause, resume and
 * destroy with their unit id under "Ads", and the stub Tracker logs each hit under "Tracker".
 */
package com.beltetec.lordofwar.aw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Shared prefix of the ad unit ids; one digit is appended, 1 to 3 for the small to large
     * native ad and 5 for the banner.
     */
    private static final String UNIT = "ca-app-pub-0000000000000000/000000000";
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void startApp() throws ClassNotFoundException {
        controller = StartApp.launch();
        activity = controller.get();
    }

    /**
     * Runs everything queued on the main looper, such as the stub interstitial's deferred loaded
     * flag.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * First direct child of the content frame of the given type, or null when there is none.
     */
    private <T extends View> T contentView(Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    private static List<String> adLogs() {
        return ShadowLog.getLogsForTag("Ads").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void launcherStartsTheGameWithItsAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        AdView banner = contentView(AdView.class);
        // The banner is in the content frame from launch but stays hidden until showBannerAd.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(contentView(NativeExpressAdView.class) != null);
    }

    /**
     * The first call shows a dialog and clears loaded, so the second call shows nothing.
     * Dismissing fires onAdClosed, and once idle() lets the reload land, a third call shows a
     * second dialog.
     */
    @Test
    public void interstitialShowsOncePerLoadAndReloadsWhenClosed() {
        AppActivity.showInsertAd();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        AppActivity.showInsertAd();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ad.dismiss();
        idle();
        AppActivity.showInsertAd();
        idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void bannerShowsAndHides() {
        AppActivity.showBannerAd();
        idle();
        assertEquals(View.VISIBLE, contentView(AdView.class).getVisibility());
        AppActivity.hideBannerAd();
        idle();
        assertEquals(View.INVISIBLE, contentView(AdView.class).getVisibility());
    }

    /**
     * Widths are pixels, equal to dp at the default density: 500, 365 and 280 go with unit digits
     * 3, 2 and 1.
     */
    private void assertNativeAd(int width, int unit) {
        AppActivity.showNativeAd();
        idle();
        NativeExpressAdView nativeAd = contentView(NativeExpressAdView.class);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals(width, nativeAd.getMeasuredWidth());
        assertTrue(adLogs().contains("load " + UNIT + unit));
        AppActivity.hideNativeAd();
        idle();
        assertEquals(View.INVISIBLE, nativeAd.getVisibility());
    }

    @Test
    @Config(qualifiers = "w800dp-h450dp")
    public void nativeAdShowsWithAFreshLoadAndHides() {
        assertNativeAd(500, 3);
    }

    @Test
    @Config(qualifiers = "w800dp-h325dp")
    public void nativeAdIsMediumFrom325dp() {
        assertNativeAd(365, 2);
    }

    @Test
    @Config(qualifiers = "w800dp-h250dp")
    public void nativeAdIsSmallFrom250dp() {
        assertNativeAd(280, 1);
    }

    @Test
    @Config(qualifiers = "w800dp-h249dp")
    public void noNativeAdUnder250dp() {
        assertNull(contentView(NativeExpressAdView.class));
        // Drops the launch's lines, so any line from the two calls below would show.
        ShadowLog.clear();
        AppActivity.showNativeAd();
        AppActivity.hideNativeAd();
        idle();
        assertTrue(adLogs().isEmpty());
    }

    /**
     * Without a browser activity installed, the intent must carry no component. Once
     * com.android.browser's activity is registered, the intent must target it with the URL.
     * getNextStartedActivity removes what it returns, so each read sees one start.
     */
    private void assertOpens(Runnable link, String url) {
        link.run();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity().getComponent());
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
        link.run();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertEquals("com.android.browser", intent.getComponent().getPackageName());
        assertEquals("com.android.browser.BrowserActivity", intent.getComponent().getClassName());
    }

    @Test
    public void portalLinkOpensInTheBrowser() {
        assertOpens(AppActivity::gotoFOFLProtal, "http://www.studio.example");
    }

    @Test
    public void developerLinkOpensInTheBrowser() {
        assertOpens(AppActivity::gotoDeveloper, "http://www.studio.example");
    }

    @Test
    public void rateLinkOpensTheStorePage() {
        assertOpens(AppActivity::openRate, "https://play.google.com/store/apps/details?id=com.beltetec.lordofwar.aw");
    }

    @Test
    public void analyticsEventReachesTheTracker() {
        AppActivity.analytics("battle", "win", "level3", 7);
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
        assertEquals(1, hits.size());
        // Tracking id, a space, then the stub's hit map in insertion order, with 7 as a string.
        assertEquals("UA-00000000-1 {type=event, category=battle, action=win, label=level3, value=7}", hits.get(0).msg);
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void px2dipRoundsHalfUp() {
        assertEquals(381, AppActivity.px2dip(activity, 1000));
        assertEquals(381, AppActivity.px2dip(activity, 1001));
    }

    @Test
    public void bannerFollowsTheActivity() {
        // Clearing drops the launch's load lines; stop logs nothing, and destroy must reach the
        // banner before the native view.
        ShadowLog.clear();
        controller.pause().resume().pause().stop().destroy();
        String banner = UNIT + 5;
        assertEquals(List.of("pause " + banner, "resume " + banner, "pause " + banner, "destroy " + banner, "destroy " + UNIT + 3), adLogs());
    }
}
