/*
 * Robolectric tests that drive the ad SDK end to end. A local EU server supplies ad params, the
 * agreement dialog gates init, and the ad network layer logs each load under the TTAdNative tag.
 * Each test records callbacks as short strings in events and compares the whole list, so callback
 * order is part of what is checked. Any load that should succeed must come after ready(), and
 * @After stops whatever server a test started.
 */
package com.alteto.adtop.api;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alteto.adtop.adapter.AdTopCsjConfig;
import com.alteto.adtop.api.banner.AdTopBanner;
import com.alteto.adtop.api.banner.BannerAdInteractionListener;
import com.alteto.adtop.api.banner.BannerLoadCallback;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.api.interstitial.AdTopInterstitialAd;
import com.alteto.adtop.api.interstitial.InterstitialAdLoadCallback;
import com.alteto.adtop.api.interstitial.IntertitialAdInteractionListener;
import com.alteto.adtop.api.reward.AdTopRewardVideoAd;
import com.alteto.adtop.api.reward.RewardAdInteractionListener;
import com.alteto.adtop.api.reward.RewardVideoLoadCallback;
import com.alteto.adtop.api.splash.AdTopSplashAd;
import com.alteto.adtop.api.splash.SplashAdInteractionListener;
import com.alteto.adtop.api.splash.SplashAdLoadCallback;
import com.alteto.adtop.api.splash.SplashAdLoadResult;
import com.alteto.adtop.api.video.AdTopFullScreenVideoAd;
import com.alteto.adtop.api.video.VideoInteractionListener;
import com.alteto.adtop.api.video.VideoLoadCallback;
import com.alteto.adtop.core.AdIdKeeperImpl;
import com.alteto.adtop.core.ThirdSdkInit;
import com.eu.sdk.EUSDK;
import com.eu.server.EUServer;
import com.ssy.djs.AppTestRunner;
import com.ssy.djs.R;
import com.ssy.djs.TestApp;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The ad SDK as the app starts it, over the EU server and ad network stand-ins.
 */
@RunWith(AppTestRunner.class)
public class AdTopSdkTest {
    /**
     * Callback trace for the current test; JUnit makes a new instance per test, so the list starts
     * empty each time.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by startServer; a test that stops the server early must null this field so stopServer
     * does not stop it twice.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    private void startServer() throws Exception {
        // The server listens at the EU_SERVER_URL from the SDK params, so the SDK's own configured
        // address reaches it.
        server = EUServer.start(EUSDK.getInstance().getSDKParams().getString("EU_SERVER_URL"));
    }

    /**
     * The game screen once the player agreed and the ad SDK has started from the server's params.
     */
    private AppActivity ready() throws Exception {
        startServer();
        AppActivity game = TestApp.launch().get();
        // Clicking the dialog's positive button is the agreement that lets SDK init proceed.
        game.getWindow().getDecorView().findViewById(R.id.btn_positive).performClick();
        // Blocks until init reports success; every ad load after this uses the server's ids.
        TestApp.waitFor(() -> ThirdSdkInit.INIT_STATE == ThirdSdkInit.InitState.INIT_SUCCESS);
        return game;
    }

    private static String lastLoad() {
        List<String> loads = TestApp.messages("TTAdNative");
        // The last load message names the call and the id actually sent; an empty list throws
        // here.
        return loads.get(loads.size() - 1);
    }

    private static AdTopSlot slot(String codeId) {
        // A slot carrying only a position code; reward name and amount are left unset.
        return new AdTopSlot.AdSlotBuilder().setCodeId(codeId).build();
    }

    /**
     * Records every load and interaction callback as an events entry. The reward entry carries the
     * verify flag, amount and name, for example "reward true 50 金币".
     */
    private AdTopRewardVideoAd loadReward(Activity game, AdTopSlot slot) {
        AdTopRewardVideoAd ad = new AdTopRewardVideoAd(game);
        ad.loadAd(slot, new RewardVideoLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                events.add("fail " + adError.code);
            }

            @Override
            public void onRewardVideoCached() {
                events.add("cached");
            }
        }, new RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdVideoBarClick() {
                events.add("click");
            }

            @Override
            public void onVideoComplete() {
                events.add("complete");
            }

            @Override
            public void onVideoError() {
                events.add("error");
            }

            @Override
            public void onSkippedVideo() {
                events.add("skip");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                                       String errorMsg) {
                events.add("reward " + rewardVerify + " " + rewardAmount + " " + rewardName);
            }
        });
        return ad;
    }

    /**
     * Video listener used directly by the full-screen test and wrapped by the interstitial test.
     */
    private VideoInteractionListener videoEvents() {
        return new VideoInteractionListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdVideoBarClick() {
                events.add("click");
            }

            @Override
            public void onVideoComplete() {
                events.add("complete");
            }

            @Override
            public void onSkippedVideo() {
                events.add("skip");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }
        };
    }

    /**
     * Loads the "main_bottom" position at the given location into the banner passed in, so the
     * same banner can be reloaded.
     */
    private AdTopBanner loadBanner(AdTopBanner banner, int location) {
        banner.loadAd(new AdTopSlot.AdSlotBuilder().setCodeId("main_bottom").setBannerLocation(location).build(),
                new BannerLoadCallback() {
                    @Override
                    public void onLoaded() {
                        events.add("loaded");
                    }

                    @Override
                    public void onFailedToLoad(AdError err) {
                        events.add("fail " + err.code);
                    }
                }, new BannerAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        events.add("show");
                    }

                    @Override
                    public void onAdClicked() {
                        events.add("click");
                    }

                    @Override
                    public void onAdClosed() {
                        events.add("closed");
                    }
                });
        return banner;
    }

    private static List<View> windows(Activity game) {
        // Views added straight to the WindowManager, in the order they were added. Banners appear
        // here rather than in the Activity layout, so the last entry is the newest.
        ShadowWindowManagerImpl windowManager = Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    @Test
    public void initWaitsForTheAgreementTakesTheServersParamsAndCachesThem() throws Exception {
        startServer();
        AppActivity game = TestApp.launch().get();
        // Before the agreement click, init has not run, so the load fails at once with the adapter
        // init error.
        loadReward(game, slot("revive"));
        assertEquals(Collections.singletonList("fail " + AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR), events);

        game.getWindow().getDecorView().findViewById(R.id.btn_positive).performClick();
        TestApp.waitFor(() -> ThirdSdkInit.INIT_STATE == ThirdSdkInit.InitState.INIT_SUCCESS);
        // The server-supplied app id is used, and the ad network's init is logged with that id and
        // the app name.
        assertEquals("5101001", AdIdKeeperImpl.getInstance().getAppId());
        assertTrue(TestApp.messages("TTAdSdk").contains("init 5101001 双生怨"));
        // The fetched params are saved as JSON, so a later init can start without the server.
        String cached = game.getSharedPreferences("adtop_preferences", Context.MODE_PRIVATE)
                .getString("adtop_params_json", "");
        assertTrue(cached, cached.contains("5101001"));

        // Nulling the field keeps stopServer from stopping the server again. Clearing the
        // in-memory params leaves only the cache for the next init.
        server.stop(0);
        server = null;
        AdIdKeeperImpl.getInstance().setServerAdParams(null);
        AdTopConfig config = new AdTopConfig();
        AdTopCsjConfig csjConfig = new AdTopCsjConfig();
        csjConfig.setAppId("csj_app");
        config.setCsjConfig(csjConfig);
        AdTopSdk.init(RuntimeEnvironment.getApplication(), config);
        // Right after init, "revive" already maps to 946100103, read from the cached JSON rather
        // than from the csj_app config.
        assertEquals("946100103", AdIdKeeperImpl.getInstance().getRewardId("revive"));
        // After the fetch against the stopped server fails, the cached mapping still stands.
        TestApp.waitFor(() -> TestApp.messages("AdTop").stream().anyMatch(m -> m.endsWith("getAdInfo failed")));
        assertEquals("946100103", AdIdKeeperImpl.getInstance().getRewardId("revive"));
    }

    @Test
    public void initFailsWithoutTheServerAndWithoutACsjAppId() throws Exception {
        // Marking the agreement as given lets init run at once, with no dialog and no server
        // started.
        RuntimeEnvironment.getApplication().getSharedPreferences("eu_agreement", Context.MODE_PRIVATE)
                .edit().putBoolean("agreed", true).apply();
        // Empty config, so there is no csj app id to fall back on.
        AdTopSdk.init(RuntimeEnvironment.getApplication(), new AdTopConfig());
        TestApp.waitFor(() -> TestApp.messages("AdTop").stream().anyMatch(m -> m.endsWith("getAdInfo failed")));

        // Without server params or a csj app id, init ends failed. Later loads then fail with the
        // same code as before agreement.
        assertEquals(ThirdSdkInit.InitState.INIT_FAILED, ThirdSdkInit.INIT_STATE);
        AppActivity game = TestApp.launch().get();
        loadReward(game, slot("revive"));
        assertEquals(Collections.singletonList("fail " + AdError.ERROR_CODE_INIT_ADN_ADAPTER_ERROR), events);
    }

    @Test
    public void rewardVideoMapsItsIdLoadsShowsAndRewards() throws Exception {
        AppActivity game = ready();
        AdTopRewardVideoAd ad = loadReward(game, new AdTopSlot.AdSlotBuilder().setCodeId("revive")
                .setRewardName("金币").setRewardAmount(50).build());
        // Position "revive" is mapped to id 946100103 before the load is sent.
        assertEquals("loadRewardVideoAd 946100103", lastLoad());
        assertTrue(ad.isReady());

        ad.showAd(game);
        // The reward amount and name come back from the slot, 50 and 金币; the ad stops being ready
        // once shown.
        assertEquals(Arrays.asList("cached", "show", "complete", "reward true 50 金币", "close"), events);
        assertFalse(ad.isReady());
    }

    @Test
    public void positionWithoutAnIdFailsToLoad() throws Exception {
        AppActivity game = ready();
        AdTopRewardVideoAd ad = loadReward(game, slot("no_such_position"));
        // An unmapped position fails with code 40006, and nothing else is reported.
        assertEquals(Collections.singletonList("fail 40006"), events);
        assertFalse(ad.isReady());
    }

    @Test
    public void fullScreenVideoSendsTheRawCodeId() throws Exception {
        AppActivity game = ready();
        AdTopFullScreenVideoAd ad = new AdTopFullScreenVideoAd(game);
        ad.loadAd(slot("revive"), new VideoLoadCallback() {
            @Override
            public void onVideoLoadFail(AdError adError) {
                events.add("fail " + adError.code);
            }

            @Override
            public void onVideoCached() {
                events.add("cached");
            }
        }, videoEvents());
        // Unlike reward and interstitial loads, the full-screen load sends "revive" unmapped.
        assertEquals("loadFullScreenVideoAd revive", lastLoad());
        assertTrue(ad.isReady());

        ad.showAd(game);
        assertEquals(Arrays.asList("cached", "show", "complete", "close"), events);
        assertFalse(ad.isReady());
    }

    @Test
    public void interstitialMapsItsIdLoadsAndShows() throws Exception {
        AppActivity game = ready();
        // The interstitial reuses the video listener, so its entries match the full-screen test
        // plus one extra ready entry.
        final VideoInteractionListener video = videoEvents();
        AdTopInterstitialAd ad = new AdTopInterstitialAd(game);
        ad.loadAd(slot("level_end"), new InterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                events.add("fail " + adError.code);
            }

            @Override
            public void onInterstitialCached() {
                events.add("cached");
            }
        }, new IntertitialAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Records readiness at show time. It is already false here, so isReady clears
                // before onAdShow fires.
                events.add("ready " + ad.isReady());
                video.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                video.onAdVideoBarClick();
            }

            @Override
            public void onVideoComplete() {
                video.onVideoComplete();
            }

            @Override
            public void onSkippedVideo() {
                video.onSkippedVideo();
            }

            @Override
            public void onAdClose() {
                video.onAdClose();
            }
        });
        // "level_end" maps to 946100102, and the interstitial is loaded through the full-screen
        // video call.
        assertEquals("loadFullScreenVideoAd 946100102", lastLoad());
        assertTrue(ad.isReady());

        ad.showAd(game);
        assertEquals(Arrays.asList("cached", "ready false", "show", "complete", "close"), events);
    }

    @Test
    public void splashGivesAViewThatReportsShowClickTimeOverAndSkip() throws Exception {
        AppActivity game = ready();
        // A one-element array lets the anonymous callback hand the load result back.
        final SplashAdLoadResult[] result = {null};
        new AdTopSplashAd(game).loadAd(slot("launch"), new SplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                events.add("fail " + adError.code);
            }

            @Override
            public void onSplashAdLoadSuccess(SplashAdLoadResult splashAdLoadResult) {
                result[0] = splashAdLoadResult;
            }
        }, new SplashAdInteractionListener() {
            @Override
            public void onAdShow(View view, int type) {
                events.add("show");
            }

            @Override
            public void onAdClicked(View view, int type) {
                events.add("click");
            }

            @Override
            public void onAdDismiss() {
                events.add("dismiss");
            }

            @Override
            public void onAdSkip() {
                events.add("skip");
            }

            @Override
            public void onAdTimeOver() {
                events.add("time over");
            }

            @Override
            public void onAdShowFail(String message) {
                events.add("show fail");
            }
        });
        assertEquals("loadSplashAd 887100101", lastLoad());

        // The splash view holds the ad body at child 0 and the skip control at child 1.
        ViewGroup splash = (ViewGroup) result[0].getSplashView();
        game.addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Idling the looper lets the show callback run once the view is attached.
        ShadowLooper.idleMainLooper();
        splash.getChildAt(0).performClick();
        // Advancing the clock 5 seconds makes the countdown report time over before the skip
        // click; no dismiss entry is expected.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        splash.getChildAt(1).performClick();
        assertEquals(Arrays.asList("show", "click", "time over", "skip"), events);
    }

    @Test
    public void splashWithoutASlotFailsWithParamsError() throws Exception {
        AppActivity game = ready();
        // A null slot and a null interaction listener; only the load callback is needed to report
        // the failure.
        new AdTopSplashAd(game).loadAd(null, new SplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                events.add("fail " + adError.code + " " + adError.getMsg());
            }

            @Override
            public void onSplashAdLoadSuccess(SplashAdLoadResult splashAdLoadResult) {
                events.add("loaded");
            }
        }, null);
        // Code 200002 with message 参数有误 is the params error.
        assertEquals(Collections.singletonList("fail 200002 参数有误"), events);
    }

    @Test
    public void bannerShowsAtTheBottomOrTopAndIsRemoved() throws Exception {
        AppActivity game = ready();
        AdTopBanner bottom = loadBanner(new AdTopBanner(game), AdTopSlot.BANNER_LOCATION_BOTTOM);
        assertEquals("loadBannerExpressAd 946100105", lastLoad());
        // The newest window is the bottom banner, and its gravity pins it to bottom center.
        View bottomView = windows(game).get(windows(game).size() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((WindowManager.LayoutParams) bottomView.getLayoutParams()).gravity);

        AdTopBanner top = loadBanner(new AdTopBanner(game), AdTopSlot.BANNER_LOCATION_TOP);
        View topView = windows(game).get(windows(game).size() - 1);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                ((WindowManager.LayoutParams) topView.getLayoutParams()).gravity);

        ((ViewGroup) topView).getChildAt(0).performClick();
        // Removing the bottom banner leaves the top one. The click and closed entries come from
        // the top click and from this removal.
        bottom.removeAd();
        assertFalse(windows(game).contains(bottomView));
        assertTrue(windows(game).contains(topView));
        assertEquals(Arrays.asList("loaded", "show", "loaded", "show", "click", "closed"), events);

        // Reloading the top banner at the bottom first removes its old window. That adds a closed
        // entry before the new loaded and show.
        loadBanner(top, AdTopSlot.BANNER_LOCATION_BOTTOM);
        View reloaded = windows(game).get(windows(game).size() - 1);
        assertFalse(windows(game).contains(topView));
        // removeAd on the reloaded banner removes only its new window and reports closed once
        // more.
        top.removeAd();
        assertFalse(windows(game).contains(reloaded));
        assertEquals(Arrays.asList("loaded", "show", "loaded", "show", "click", "closed", "closed", "loaded", "show",
                "closed"), events);
    }

    @Test
    public void bannerDislikeRemovesIt() throws Exception {
        AppActivity game = ready();
        loadBanner(new AdTopBanner(game), AdTopSlot.BANNER_LOCATION_BOTTOM);
        ViewGroup banner = (ViewGroup) windows(game).get(windows(game).size() - 1);

        // Child 1 is the dislike control; clicking it removes the window and reports closed, with
        // no click entry.
        banner.getChildAt(1).performClick();
        assertFalse(windows(game).contains(banner));
        assertEquals(Arrays.asList("loaded", "show", "closed"), events);
    }
}
