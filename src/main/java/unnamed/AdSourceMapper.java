/*
 * Maps an ad loader to an AdSourceType through a two-level table: the loader's source name picks
 * an inner map, and the loader's integer ad type picks the type inside it. The table is built once
 * in the static initializer and is a plain public HashMap, so any writes made after class loading
 * are not synchronized with readers. A null source, a SupportProbe source, an unknown name or an
 * unknown type all yield AdSourceType.OTHER, so getSourceType never returns null for a non-null
 * loader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceMapper {
    /**
     * Inner keys carry meaning only within their source, so one number can map differently per
     * source: 5 is FEED in the first table but FULL_VIDEO in the second.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap = new HashMap();

    public static AdSourceType getSourceType(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = null;
        BaseAdListener adSource = adLoader.getAdSource();
        // Probe sources are excluded and fall through to OTHER, even when their name has a table
        // entry.
        if (!(adSource == null || (adSource instanceof SupportProbe))) {
            // The source is fetched again here, so the name looked up comes from this second call.
            Map<Integer, AdSourceType> map = sourceTypeMap.get(adLoader.getAdSource().resolveSourceName());
            if (map != null) {
                // The ad type is autoboxed to an Integer key. A known source with an unlisted type
                // gives null here, which becomes OTHER below.
                adSourceType = map.get(adLoader.getAdType());
            }
        }
        if (adSourceType == null) {
            adSourceType = AdSourceType.OTHER;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847379L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    static {
        // map and map2 are the same object, so entries put through map2 fill the table stored
        // under the first name.
        Map<Integer, AdSourceType> map = new HashMap<>();
        Map<Integer, AdSourceType> map2 = map;
        byte[] bArr = {};
        sourceTypeMap.put(StringDecoder.decode(bArr, new byte[]{}), map);
        AdSourceType adSourceType = AdSourceType.FEED;
        map2.put(3, adSourceType);
        map2.put(5, adSourceType);
        map2.put(6, AdSourceType.REWARD_VIDEO);
        map2.put(7, adSourceType);
        // In this first table, types 3, 5 and 7 all give FEED, and types 9 and 11 both give
        // INTERACTION.
        map2.put(8, AdSourceType.SPLASH);
        map2.put(9, AdSourceType.INTERACTION);
        map2.put(10, AdSourceType.BANNER);
        map2.put(11, AdSourceType.INTERACTION);
        map2.put(12, AdSourceType.FULL_VIDEO);
        Map<Integer, AdSourceType> map3 = new HashMap<>();
        // Each put expects a distinct decoded name; an equal name would replace the earlier inner
        // map.
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map3);
        map3.put(1, AdSourceType.INTERACTION);
        // The typed locals are reused by the later tables. adSourceType2 is REWARD_VIDEO,
        // adSourceType3 is SPLASH, adSourceType4 and adSourceType7 are INTERACTION, adSourceType5
        // is FEED and adSourceType6 is BANNER. For example, map4.put(2, adSourceType3) sends type
        // 2 to SPLASH.
        AdSourceType adSourceType2 = AdSourceType.REWARD_VIDEO;
        map3.put(2, adSourceType2);
        AdSourceType adSourceType3 = AdSourceType.SPLASH;
        // FEED is written directly here; adSourceType3 is first used at key 7 below.
        map3.put(4, AdSourceType.FEED);
        map3.put(5, AdSourceType.FULL_VIDEO);
        AdSourceType adSourceType4 = AdSourceType.INTERACTION;
        map3.put(6, adSourceType4);
        map3.put(7, adSourceType3);
        AdSourceType adSourceType5 = AdSourceType.FEED;
        map3.put(8, adSourceType5);
        // In this table, types 1, 6, 12 and 15 all give INTERACTION, and 4, 8, 16 and 17 all give
        // FEED.
        map3.put(12, adSourceType4);
        map3.put(15, adSourceType4);
        AdSourceType adSourceType6 = AdSourceType.BANNER;
        map3.put(16, adSourceType5);
        map3.put(17, adSourceType5);
        map3.put(20, adSourceType6);
        map3.put(21, adSourceType6);
        map3.put(23, adSourceType6);
        Map<Integer, AdSourceType> map4 = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map4);
        // Key order in the puts does not matter to a HashMap; 9 is added before 4 with no effect
        // on lookup.
        map4.put(2, adSourceType3);
        map4.put(3, adSourceType5);
        map4.put(9, adSourceType5);
        map4.put(4, adSourceType5);
        map4.put(5, adSourceType5);
        map4.put(6, adSourceType2);
        map4.put(7, adSourceType6);
        AdSourceType adSourceType7 = AdSourceType.INTERACTION;
        map4.put(8, adSourceType7);
        map4.put(10, adSourceType7);
        Map<Integer, AdSourceType> map5 = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map5);
        map5.put(1, adSourceType2);
        map5.put(2, adSourceType5);
        map5.put(3, adSourceType7);
        map5.put(4, adSourceType6);
        map5.put(5, AdSourceType.FULL_VIDEO);
        map5.put(6, adSourceType3);
        map5.put(7, adSourceType7);
        Map<Integer, AdSourceType> map6 = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map6);
        // This table has one entry, type 1 to FEED, so every other type from this source resolves
        // to OTHER.
        map6.put(1, adSourceType5);
        Map<Integer, AdSourceType> map7 = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map7);
        map7.put(1, adSourceType5);
        map7.put(2, adSourceType7);
        map7.put(3, adSourceType5);
        map7.put(4, adSourceType3);
        map7.put(5, adSourceType2);
        map7.put(6, AdSourceType.FULL_VIDEO);
        Map<Integer, AdSourceType> map8 = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map8);
        map8.put(1, adSourceType2);
        map8.put(2, AdSourceType.FULL_VIDEO);
        map8.put(3, adSourceType5);
        map8.put(4, adSourceType5);
        map8.put(5, adSourceType5);
        // An explicit OTHER entry gives the same result as leaving type 6 out.
        map8.put(6, AdSourceType.OTHER);
        map8.put(7, adSourceType3);
        Map<Integer, AdSourceType> map9 = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map9);
        map9.put(1, adSourceType2);
        map9.put(2, adSourceType7);
        map9.put(3, adSourceType5);
        map9.put(4, adSourceType7);
        Map<Integer, AdSourceType> map10 = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map10);
        map10.put(1, adSourceType3);
        map10.put(2, adSourceType2);
        map10.put(3, AdSourceType.FULL_VIDEO);
        // Type 4 is absent from this table, unlike the next one, so it falls back to OTHER.
        map10.put(5, adSourceType7);
        Map<Integer, AdSourceType> map11 = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map11);
        map11.put(1, adSourceType3);
        map11.put(2, adSourceType2);
        map11.put(3, AdSourceType.FULL_VIDEO);
        map11.put(4, adSourceType7);
        map11.put(5, adSourceType6);
        map11.put(6, adSourceType5);
        map11.put(7, adSourceType7);
        Map<Integer, AdSourceType> map12 = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map12);
        map12.put(1, adSourceType3);
        map12.put(2, adSourceType2);
        map12.put(4, adSourceType7);
        map12.put(5, adSourceType6);
        map12.put(8, adSourceType5);
        // The last source gets an empty table, so its name is known but every type still resolves
        // to OTHER through the null fallback.
        HashMap<Integer, AdSourceType> map13 = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map13);
    }
}
