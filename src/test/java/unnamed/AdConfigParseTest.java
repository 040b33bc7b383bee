/*
 * Robolectric tests on API 35 build the protobuf and JSON answers the server sends and run them
 * through the converters and parsers. They check which fields survive and how each one is
 * reshaped. Types change along the way: string ad types become ints, a double price becomes a
 * string, and strategy groups become inventory shelves. The tests also check defaults for missing
 * or zero input, such as null for null, an empty list for a missing array, a fill target of at
 * least one, and a default selection result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import com.android.volley.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ad config parsing: a position config, an ad's config map, the global config and the strategy index as the server answers them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdConfigParseTest {

    @Test
    public void positionConfigFromServerBytes() throws Exception {
        // One rule (ad a1, ecpm 12.5, sort 3) under position type 5, with a fill target of 0 on
        // the wire.
        byte[] wire = AdConfigProto.AdConfigResp.newBuilder()
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("a1").setAdPlatform("CSJ").setAdType(2).setEcpm(12.5).setInSort(3))
                .setAdPositionType(5).setStgId("s9").setIntervalTime(30).setFillAdTargetNum(0)
                .addLimitPlatform("GDT").putPredictEcpmMap("a1", 8.0)
                .build().toByteArray();

        // Going through toByteArray and parseFrom checks protobuf decoding together with the
        // conversion, not only the conversion.
        PositionConfigBean bean = AdConfigConverter.toPositionConfigBean(AdConfigProto.AdConfigResp.parseFrom(wire));

        assertEquals(1, bean.getAdConfig().size());
        PositionConfigBean.PositionConfigItem item = bean.getAdConfig().get(0);
        assertEquals("a1", item.getAdId());
        assertEquals(12.5, item.getThirdEcpm(), 0);
        assertEquals(5, bean.getAdPositionType());
        assertEquals(30, bean.getIntervalTime());
        // A fill target of 0 sent by the server comes back as 1.
        assertEquals(1, bean.getFillAdTargetNum()); // at least one ad is filled
        assertEquals("GDT", bean.getLimitPlatform().get(0));
        assertEquals(8.0, bean.getPredictEcpmMap().get("a1"), 0);
        // A null response converts to null instead of throwing.
        assertNull(AdConfigConverter.toPositionConfigBean(null));
    }

    @Test
    public void adConfigMapWithoutExtrasKeepsItsChannel() {
        // every hidden key is the empty string here: the map's one entry is read as the channel
        AdConfig3 config = new AdConfig3(java.util.Collections.singletonMap("", "CSJ"), false);

        assertEquals("CSJ", config.getChannel());
        assertNull(config.getTitle());
    }

    @Test
    public void globalConfigKeepsTypeExpiryAndLimits() {
        // One type config (adType "3", expiry 600, over time 0), one impression limit for position
        // type 2 limiting KS for 60, and a wiPrice of 1.5.
        GlobalConfigBeanPb.Resp resp = GlobalConfigBeanPb.Resp.newBuilder()
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder()
                        .setAdType("3").setExpireTime(600).setOverTime(0))
                .addImpressionLimits(GlobalConfigBeanPb.ImpressionLimitVO.newBuilder().setAdPositionType(2)
                        .addPlatformLimits(GlobalConfigBeanPb.PlatformLimitVO.newBuilder().setLimitedPlatform("KS").setLimitedTime(60)))
                .setWiPrice(1.5)
                .build();

        ConfigData data = AdConfigConverter.toAdConfigData(resp);

        ConfigData.AdConfig type = data.positionAdTypeConfigs.get(0);
        // The ad type arrives as the string "3" and is stored as the int 3.
        assertEquals(3, type.adType);
        assertEquals(600, type.expireTime);
        assertEquals(0, type.timeout); // unset over time keeps the default
        assertEquals("KS", data.impressionLimits.get(0).platformLimits.get(0).limitedPlatform);
        // wiPrice is a double on the wire but is kept as the string "1.5".
        assertEquals("1.5", data.wiPrice);
    }

    @Test
    public void strategyFileIndexSplitsInlineAndDownloadedStrategies() {
        // One flash strategy is sent inline with one group (abscissa 1, high bid 90, platform CSJ,
        // one detail with probability 0.4), and one address entry carries only an id and a URL.
        AdAutoStrategyFileProto.AdAutoStrategyFileResponse resp = AdAutoStrategyFileProto.AdAutoStrategyFileResponse.newBuilder()
                .addFlash(AdAutoStrategyFileProto.AdAutoStrategyConfig.newBuilder().setAutoStrategyId("f1").setAdPositionType(4)
                        .addAdAutoStrategyTables(AdAutoStrategyFileProto.AdAutoStrategyGroup.newBuilder().setAbscissa(1)
                                .setBidPriceHigh(90).addAdPlatforms("CSJ")
                                .addAutoStrategyDetails(AdAutoStrategyFileProto.AdAutoStrategyItem.newBuilder().setProbability(0.4))))
                .addAddr(AdAutoStrategyFileProto.AutoStrategyAddress.newBuilder().setAutoStrategyId("u1").setUrl("file"))
                .build();

        Inventory inventory = StrategyFileParser.parseResponse(resp);

        // Inline flash strategies go to the secondary bins: the group's bidPriceHigh of 90 becomes
        // the shelf's slots, its platforms become labels, and each detail's probability becomes a
        // measure's weight.
        Inventory.Shelf shelf = inventory.getSecondaryBins().get(0).getShelves().get(0);
        assertEquals(90, shelf.getSlots());
        assertEquals("CSJ", shelf.getLabels().get(0));
        assertEquals(0.4, shelf.getMeasures().get(0).getWeight(), 0);
        // Address entries go to the primary bins with the URL as the label and no shelves, because
        // their tables are not part of this response.
        assertEquals("file", inventory.getPrimaryBins().get(0).getLabel());
        assertNull(inventory.getPrimaryBins().get(0).getShelves());
    }

    @Test
    public void jsonStrategyAnswerWithoutItsArraysStillReachesTheListener() throws Exception {
        java.util.List<Inventory> answers = new java.util.ArrayList<>();
        // handleJsonResponse is private, so it is called by reflection with a Volley listener and
        // the parsed JSON body.
        java.lang.reflect.Method handle = AdStrategyManager2.class.getDeclaredMethod("handleJsonResponse", Response.Listener.class, JSONObject.class);
        handle.setAccessible(true);
        handle.invoke(AdStrategyManager2.getInstance(), (Response.Listener<Inventory>) answers::add, new JSONObject()); // as the server answers {}
        assertEquals(1, answers.size());
        // With no arrays in the JSON, the primary bins are an empty list rather than null.
        assertTrue(answers.get(0).getPrimaryBins().isEmpty());
    }

    @Test
    public void aBidMatchingNoStrategyGetsADefaultResultThatDescribesItself() {
        // For a position no strategy knows, selectAdOrDefault returns a result with no group, and
        // describe still includes the 10.0 bid it was given.
        AdSelector.AdResult result = AdSelector.selectAdOrDefault(0, "pos-none", 0, 10.0, "CSJ");
        assertNull(result.group);
        assertTrue(result.describe().contains("10.0"));
    }
}
