/*
 * Tests the agreement prompt shown over the game screen on first launch. Agreeing removes the
 * prompt, stores "agreed" in the "eu_agreement" preferences and lets the ad SDK finish its init. A
 * later screen then shows no prompt, and a callback added afterwards is answered at once.
 * Declining answers false, stores nothing and so asks again. AppTestRunner gives each test a fresh
 * sandbox, so the EUAgreement singleton and the preferences start empty in each one.
 */
package com.eu.sdk.plugin;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteto.adtop.core.ThirdSdkInit;
import com.ssy.djs.AppTestRunner;
import com.ssy.djs.R;
import com.ssy.djs.TestApp;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy prompt on the game screen, and the ad SDK that waits on it.
 */
@RunWith(AppTestRunner.class)
public class EUAgreementTest {

    /**
     * The prompt is found through its agree button; null means the prompt is not shown or has been
     * removed.
     */
    private static View prompt(AppActivity game) {
        return game.getWindow().getDecorView().findViewById(R.id.btn_positive);
    }

    /**
     * Reads the flag the prompt writes; false when it was never written.
     */
    private static boolean agreed(Context context) {
        return context.getSharedPreferences("eu_agreement", Context.MODE_PRIVATE).getBoolean("agreed", false);
    }

    @Test
    public void firstLaunchAsksAndAgreeStartsTheAdSdkOnce() throws Exception {
        AppActivity game = TestApp.launch().get();
        View decor = game.getWindow().getDecorView();
        assertEquals("用户协议与隐私政策", ((TextView) decor.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) decor.findViewById(R.id.message)).getText().toString().contains("《隐私政策》"));
        Button agree = decor.findViewById(R.id.btn_positive);
        Button decline = decor.findViewById(R.id.btn_negative);
        assertEquals("同意", agree.getText().toString());
        assertEquals("不同意", decline.getText().toString());
        assertEquals(View.VISIBLE, decline.getVisibility());

        // Clicking agree is what removes the prompt and starts the SDK, checked in that order
        // below.
        agree.performClick();
        assertNull(prompt(game));
        assertTrue(agreed(game));
        // The ad SDK init ends on another thread, so the main looper is pumped until its state
        // reaches success, failing after 10 s.
        TestApp.waitFor(() -> ThirdSdkInit.INIT_STATE == ThirdSdkInit.InitState.INIT_SUCCESS);

        // A second game screen in the same sandbox stands for a later launch; only the stored flag
        // keeps the prompt away.
        AppActivity later = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertNull(prompt(later));
        List<Boolean> answers = new ArrayList<>();
        // The callback is filled as soon as it is added, with no click, so a late listener still
        // learns the stored answer.
        EUAgreement.getInstance().addCallback(answers::add);
        assertEquals(Collections.singletonList(true), answers);
    }

    @Test
    public void declineAnswersFalseAndAsksAgainNextTime() {
        AppActivity game = TestApp.launch().get();
        List<Boolean> answers = new ArrayList<>();
        // Added before the click, so it hears the decline.
        EUAgreement.getInstance().addCallback(answers::add);

        game.getWindow().getDecorView().findViewById(R.id.btn_negative).performClick();
        assertNull(prompt(game));
        // Declining writes nothing, so the flag reads as its default false.
        assertFalse(agreed(game));
        assertEquals(Collections.singletonList(false), answers);

        AppActivity later = Robolectric.buildActivity(AppActivity.class).setup().get();
        // With no flag stored, the next screen shows the prompt again.
        assertNotNull(prompt(later));
    }

    @Test
    public void linkInTheMessageOpensItsPage() {
        AppActivity game = TestApp.launch().get();
        TextView message = game.getWindow().getDecorView().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // The message carries two clickable links; the second is the one checked here.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[1].onClick(message);
        Intent opened = shadowOf(game).getNextStartedActivity();
        // The link opens its page through a view intent with the page address as data.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/privacy", opened.getDataString());
    }
}
