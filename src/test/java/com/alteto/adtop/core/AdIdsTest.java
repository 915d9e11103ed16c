/*
 * Checks three lookups: each ad kind's param visitor reads the code id from its own map in the
 * server params, ParamsUtils swaps a slot's code id only once server params are set, and AdError
 * and Environments turn codes and names into messages and values. AdIdKeeperImpl and ParamsUtils
 * hold their params in singletons, so each test sets the params it relies on before asserting.
 */
package com.alteto.adtop.core;

import com.alteto.adtop.api.AdTopSlot;
import com.alteto.adtop.api.err.AdError;
import com.alteto.adtop.core.params.BannerParamVisitor;
import com.alteto.adtop.core.params.InterstitialParamVisitor;
import com.alteto.adtop.core.params.RewardParamVisitor;
import com.alteto.adtop.core.params.SplashParamVisitor;
import com.alteto.adtop.core.utils.JsonUtils;
import com.alteto.adtop.core.utils.ParamsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * How position names become network ids, and the error and environment names.
 */
@RunWith(RobolectricTestRunner.class)
public class AdIdsTest {

    /**
     * Builds a slot with only the code id set; a null id is allowed and shows that ParamsUtils
     * leaves a missing id missing.
     */
    private static AdTopSlot slot(String codeId) {
        return new AdTopSlot.AdSlotBuilder().setCodeId(codeId).build();
    }

    @Test
    public void eachAdKindLooksUpItsOwnMap() throws Exception {
        // Every map uses the same position "p" but a different id, so a visitor that read another
        // kind's map would return the wrong id.
        AdIdKeeperImpl.getInstance().setServerAdParams(JsonUtils.string2ParamsBean("{\"spreadAd\":{\"p\":\"s1\"},"
                + "\"insertionAd\":{\"p\":\"i1\"},\"videoAd\":{\"p\":\"v1\"},\"bannerAd\":{\"p\":\"b1\"},"
                + "\"adAppId\":\"app\"}"));
        assertEquals("s1", new SplashParamVisitor().getCodeId("p"));
        assertEquals("i1", new InterstitialParamVisitor().getCodeId("p"));
        assertEquals("v1", new RewardParamVisitor().getCodeId("p"));
        assertEquals("b1", new BannerParamVisitor().getCodeId("p"));
        // A position absent from a map that is set gives an empty string, not null.
        assertEquals("", new RewardParamVisitor().getCodeId("other"));
        // The adAppId field in the JSON does not become the app key, which stays empty.
        assertEquals("", AdIdKeeperImpl.getInstance().getAppKey());

        // With no params at all the visitor returns null, unlike the empty string for an unknown
        // position.
        AdIdKeeperImpl.getInstance().setServerAdParams(null);
        assertNull(new SplashParamVisitor().getCodeId("p"));
    }

    @Test
    public void paramsUtilsReplacesOnlyASetCodeIdOnceParamsAreSet() {
        // A null slot is passed through as null.
        assertNull(ParamsUtils.resetBannerCodeId(null));
        ParamsUtils.setServerAdParams(null);
        // With no server params the slot keeps its own id "a".
        assertEquals("a", ParamsUtils.resetSplashCodeId(slot("a")).getCodeId());

        // The assertions below show the first four arguments are the splash, insertion, reward and
        // banner ids.
        ParamsUtils.setServerAdParams(new ServerAdParams("s", "i", "v", "b", "id", "key"));
        // A slot with no code id keeps none, even with params set.
        assertNull(ParamsUtils.resetRewardCodeId(slot(null)).getCodeId());
        assertEquals("b", ParamsUtils.resetBannerCodeId(slot("a")).getCodeId());
        assertEquals("i", ParamsUtils.resetInsertionCodeId(slot("a")).getCodeId());
        assertEquals("v", ParamsUtils.resetRewardCodeId(slot("a")).getCodeId());
        assertEquals("s", ParamsUtils.resetSplashCodeId(slot("a")).getCodeId());
    }

    @Test
    public void errorMessagesAndEnvironmentNames() {
        assertEquals("请求广告超时", AdError.create(AdError.ERROR_CODE_TIME_OUT).getMsg());
        assertEquals("网络不通", AdError.create(AdError.ERROR_CODE_TIME_OUT, "网络不通").getMsg());
        // A code with no message of its own, such as 42, gets the default message.
        assertEquals("未知异常", AdError.create(42).getMsg());

        // The lookup matches the exact lower-case name, so "TEST" finds nothing.
        assertSame(Environments.TEST, Environments.getEnvironments("test"));
        assertNull(Environments.getEnvironments("TEST"));
    }
}
