/*
 * Drives EusdkManager's static calls as the game script would and reads the results where the
 * script would see them. That means the scripts sent to the engine, the GCSDK plug-in's call log,
 * toasts and dialogs. Most tests launch through TestApp, so the channel is initialized against the
 * game screen. The init-wait, callback and exit-dialog tests build the game screen alone, where
 * the channel is not initialized. Results reach the script as cc.systemEvent.emit calls with an
 * event name and one string argument.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.eu.sdk.ActivityMgr;
import com.eu.sdk.EUSDK;
import com.eu.sdk.log.CrashHandler;
import com.ssy.djs.AppTestRunner;
import com.ssy.djs.TestApp;
import com.talvadex.sdk.GCInitListener;
import com.talvadex.sdk.GCManager;
import com.youximao.sdk.plugin.GCSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The EU SDK calls, made as the script makes them, read where the script reads them.
 */
@RunWith(AppTestRunner.class)
public class EusdkManagerTest {
    /**
     * The login data follows this prefix as JSON, and the script ends with "')".
     */
    private static final String LOGIN_PREFIX = "cc.systemEvent.emit('EVENT_EUSDK_LOGIN','";

    /**
     * The plug-in logs each call it receives, so this is its call history in order.
     */
    private static List<String> plugin() {
        return TestApp.messages("GCSDK");
    }

    /**
     * Throws when no script has been sent.
     */
    private static String lastScript() {
        List<String> scripts = TestApp.scripts();
        return scripts.get(scripts.size() - 1);
    }

    private static void pay() {
        // The fourth argument, 600, is the amount, which reaches the plug-in's recharge record as
        // 600.0.
        EusdkManager.pay("p1", "元宝", "60元宝", 600, 1, 10, "3", "S3", "r1", "角色", 12, "v1",
                "http://notify", "ext", "coin");
    }

    @Test
    public void startOpensTheGameScreenWithTheChannelReady() {
        ActivityController<AppActivity> game = TestApp.launch();

        // The app's crash handler is installed by launch time; the runner puts the JVM's back
        // afterwards.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // The first EUApplication log line reports successful registration with a device token.
        assertTrue(TestApp.messages("EUApplication").get(0).startsWith("注册成功：deviceToken"));
        assertTrue(plugin().containsAll(Arrays.asList("onProxyAttachBaseContext", "onProxyCreate")));
        // The plug-in's init log shows the config built from the app's settings.
        assertTrue(plugin().contains("init GCConfig{appKey='gc_app_key_djs', cpId='cp_djs', environment=1, "
                + "platform=1, gameId='game_djs', AESKey='gc_aes_key_djs', splashPage=0}"));
        // Both the SDK and the manager hold the game screen as their context, not the launcher.
        assertSame(game.get(), EUSDK.getInstance().getContext());
        assertSame(game.get(), EusdkManager.getInstance().getGameContext());
    }

    @Test
    public void channelInitFailureShowsTheToast() {
        TestApp.launch();
        // The listener is called directly, as the plug-in would on failure.
        GCManager.getInstance().getInitListener().onInitFail();
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelInitWaitsForBothTheSdkAndTheGameScreen() {
        // The game screen alone does not start the channel init.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertFalse(plugin().toString().contains("init GCConfig"));

        // Creating the launcher afterwards supplies the missing half, and the init runs.
        Robolectric.buildActivity(HealthAdviceActivity.class).create();
        assertTrue(plugin().toString().contains("init GCConfig"));
    }

    @Test
    public void activityEventsReachEachCallbackOnce() {
        final List<Activity> created = new ArrayList<>();
        // A create callback registered before the screen is built is called exactly once for it.
        ActivityMgr.INST.registerActivityCreateEvent((activity, savedInstanceState) -> created.add(activity));
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals(Collections.singletonList(game), created);
    }

    @Test
    public void loginSendsTheChannelsLoginDataToTheScript() throws Exception {
        TestApp.launch();
        EusdkManager.login();

        String script = lastScript();
        assertTrue(script, script.startsWith(LOGIN_PREFIX));
        // The JSON lies between the prefix and the two closing characters "')".
        JSONObject data = new JSONObject(script.substring(LOGIN_PREFIX.length(), script.length() - 2));
        assertEquals("game_djs", data.getString("gameId"));
        assertFalse(data.getString("token").isEmpty());
    }

    @Test
    public void loginFailuresReachTheScriptByTheirMessage() {
        TestApp.launch();
        GCInitListener channel = GCManager.getInstance().getInitListener();

        // A registration-too-frequent message sends nothing to the script.
        channel.onLoginFail("注册过于频繁，请于10分钟后重试");
        assertEquals(Collections.emptyList(), TestApp.scripts());

        // The account-or-password error sends the special login event, then a login event with an
        // empty argument.
        channel.onLoginFail("psw_or_account_err");
        assertEquals(Arrays.asList("cc.systemEvent.emit('EVENT_EUSDK_LOGIN_SPE','EVENT_EUSDK_LOGIN_SPE')",
                LOGIN_PREFIX + "')"), TestApp.scripts());

        // Any other message sends only the empty login event, making three scripts in total.
        channel.onLoginFail("network");
        assertEquals(3, TestApp.scripts().size());
        assertEquals(LOGIN_PREFIX + "')", lastScript());
    }

    @Test
    public void logoutReachesTheScript() {
        TestApp.launch();
        EusdkManager.logout();
        assertEquals("cc.systemEvent.emit('Event_SdkLogout','Event_SdkLogout')", lastScript());
    }

    @Test
    public void payIsUnpaidUnlessPaidAndEachOrderHasItsId() {
        TestApp.launch();
        pay();
        // An unpaid result reaches the script as '11'.
        assertEquals("cc.systemEvent.emit('Event_SdkPayResult','11')", lastScript());

        // Makes the plug-in report the next payment as paid, which the script receives as '10'.
        GCSDK.setPaid(true);
        pay();
        assertEquals("cc.systemEvent.emit('Event_SdkPayResult','10')", lastScript());

        List<String> orders = new ArrayList<>();
        for (String call : plugin()) {
            if (call.startsWith("recharge ")) {
                orders.add(call);
            }
        }
        assertEquals(2, orders.size());
        // Each order id is 32 lower-case hex characters, and two payments get different ids.
        assertTrue(orders.get(0).matches("recharge [0-9a-f]{32} 600.0"));
        assertNotEquals(orders.get(0), orders.get(1));
    }

    @Test
    public void roleInfoReachesTheChannelExceptDataTypeOne() {
        TestApp.launch();
        // A data type of 2 forwards the role to the channel with the fields shown, and an empty
        // camp.
        EusdkManager.setRoleInfo(2, 3, "S3", "r1", "角色", "12", 100, 1L, 2L, "v1", "剑客");
        String role = "synRoleInfo RoleParams{roleName='角色', roleServer='S3', roleCamp='', roleGrade='12', "
                + "roleId='r1', roleServerId='3'}";
        assertTrue(plugin().contains(role));

        // A data type of 1 forwards nothing, so the last plug-in call is still the earlier role.
        EusdkManager.setRoleInfo(1, 4, "S4", "r2", "角色2", "1", 0, 1L, 2L, "v0", "剑客");
        assertEquals(role, plugin().get(plugin().size() - 1));
    }

    @Test
    public void exitThroughTheChannelFinishesTheGame() {
        ActivityController<AppActivity> game = TestApp.launch();
        // With the channel ready, exiting goes through the plug-in, finishes the game screen and
        // calls System.exit(0), which is caught here.
        Integer status = TestApp.exitStatusOf(EusdkManager::exitGameSdk);

        assertTrue(plugin().contains("exit"));
        assertTrue(game.get().isFinishing());
        assertEquals(Integer.valueOf(0), status);
    }

    @Test
    public void exitWithoutTheChannelAsksInTheGamesDialog() {
        // Built without the launcher, so the channel is not ready and the game's own dialog asks
        // instead.
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();

        EusdkManager.exitGameSdk();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        assertEquals("不用", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal runs on the main looper, so it is idled before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        EusdkManager.exitGameSdk();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是的", again.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        Integer status = TestApp.exitStatusOf(() -> {
            // The neutral button exits; the click and the looper run are both inside the refused
            // exit so the status is caught.
            again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertTrue(game.isFinishing());
        assertEquals(Integer.valueOf(0), status);
    }

    @Test
    public void currentChannelComesFromTheSettings() {
        TestApp.launch();
        // The channel number comes from the app's settings.
        assertEquals(101, EusdkManager.getCurrChannel());
    }

    @Test
    public void toastAndDialogShowTheText() {
        TestApp.launch();
        EusdkManager.showToast("已领取");
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());

        EusdkManager.showDialog("服务器维护中");
        assertEquals("服务器维护中", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        ActivityController<AppActivity> game = TestApp.launch();
        game.pause().resume();
        Intent request = new Intent("pick");
        // Request code 7 answered with RESULT_OK (-1) reaches the plug-in as "onActivityResult 7
        // -1".
        game.get().startActivityForResult(request, 7);
        shadowOf(game.get()).receiveResult(request, Activity.RESULT_OK, null);
        game.pause().stop().destroy();

        List<String> calls = plugin();
        // retainAll keeps the listed calls in their order, repeats included, and drops the rest.
        calls.retainAll(Arrays.asList("onPause", "onResume", "onActivityResult 7 -1", "onDestroy"));
        // Launch gives the first resume, the extra pause and resume follow, then the result, then
        // the final pause and destroy.
        assertEquals(Arrays.asList("onResume", "onPause", "onResume", "onActivityResult 7 -1", "onPause",
                "onDestroy"), calls);
    }

    @Test
    public void otherResultCodesOnlyReachOnResult() {
        TestApp.launch();
        // An unhandled result code such as 33 is only logged: no script and no toast.
        EUSDK.getInstance().onResult(33, "other");
        assertTrue(TestApp.messages(EusdkManager.TAG).contains("onResult 状态回调，根据实际情况处理"));
        assertEquals(Collections.emptyList(), TestApp.scripts());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
