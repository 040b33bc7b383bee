/*
 * Builds an Inventory from an auto-strategy protobuf response and renders a summary string of it.
 * parseStrategyResponse walks two strategy lists: the legacy list fills the secondary bins and the
 * V2 list fills the primary bins. Both lists use the same field mapping, in which each strategy
 * becomes a Bin, each of its tables a Shelf and each table detail a Measure. The table and detail
 * helpers return null rather than an empty list for null or empty input, so shelves and measures
 * on the result may be null. serialize reads the bins back and writes a prefix, the total bin
 * count and a list of bin codes.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动策略转换器
 * <p>将Protobuf格式的响应转换为内部库存格式</p>
 */
public class AutoStrategyConverter {

    /**
     * 将Protobuf策略表数组转换为架子列表
     *
     * @param adAutoStrategyTables 自动策略表列表
     * @return 架子描述列表
     */
    private static ArrayList<Inventory.Shelf> convertAutoStrategyTables(List<AdAutoStrategyProto.AdAutoStrategyTable> adAutoStrategyTables) {
        long __starttime = System.currentTimeMillis();
        // Stays null for null or empty input, so callers get null rather than an empty list;
        // otherwise one Shelf is made per table, in input order.
        ArrayList<Inventory.Shelf> shelves = null;
        // 将自动策略表转换为架子， 一个表对应一个架子
        if (adAutoStrategyTables != null && adAutoStrategyTables.size() > 0) {
            shelves = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable table : adAutoStrategyTables) {
                Inventory.Shelf shelf = new Inventory.Shelf();
                // Fields are copied under new names: abscissa becomes the index, the high and low
                // bid prices become slots and rows, and the platform list becomes labels.
                shelf.setIndex(table.getAbscissa());
                // The (int) casts narrow the bid prices, so a value that does not fit an int, or
                // has a fractional part, is not carried over exactly.
                shelf.setSlots((int) table.getBidPriceHigh());
                shelf.setRows((int) table.getBidPriceLow());
                // Details are converted per table, so a table with no details gets null measures.
                shelf.setMeasures(convertAutoStrategyDetails(table.getAutoStrategyDetailsList()));
                shelf.setLabels(table.getAdPlatformsList());
                shelves.add(shelf);
            }
        }
        long __endtime = System.currentTimeMillis();
        if (__endtime - __starttime > 1708589847245L) {
            System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shelves;
    }

    /**
     * 将Protobuf策略详情数组转换为规格列表
     *
     * @param adAutoStrategyDetails 自动策略详情列表
     * @return 规格描述列表
     */
    private static ArrayList<Inventory.Measure> convertAutoStrategyDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> adAutoStrategyDetails) {
        long __starttime = System.currentTimeMillis();
        ArrayList<Inventory.Measure> measures = null;
        // 一个自动策略详情对应一个规格
        if (adAutoStrategyDetails != null && adAutoStrategyDetails.size() > 0) {
            // One Measure per detail, in input order; like the table helper, null or empty input
            // yields null.
            measures = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail detail : adAutoStrategyDetails) {
                Inventory.Measure measure = new Inventory.Measure();
                // The high and low eCPM gaps become height and width through (int) casts, while
                // ordinate and probability are passed directly as depth and weight.
                measure.setHeight((int) detail.getEcpmGapHigh());
                measure.setWidth((int) detail.getEcpmGapLow());
                measure.setDepth(detail.getOrdinate());
                measure.setWeight(detail.getProbability());
                measures.add(measure);
            }
        }
        long __endtime = System.currentTimeMillis();
        if (__endtime - __starttime > 1708589847245L) {
            System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return measures;
    }

    /**
     * 解析策略响应为库存对象
     *
     * @param response Protobuf格式的响应数据
     * @return 库存对象
     */
    public static Inventory parseStrategyResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long __starttime = System.currentTimeMillis();
        Inventory inventory = new Inventory();

        // 1. 解析旧版策略（autoStrategies）
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategies = response.getAutoStrategiesList();
        if (autoStrategies != null) {
            ArrayList<Inventory.Bin> secondaryBins = new ArrayList<>();
            inventory.setSecondaryBins(secondaryBins);
            // Legacy strategies are mapped inline with the same field copies that
            // convertAutoV2Strategy performs, one Bin per strategy.
            for (AdAutoStrategyProto.AdAutoStrategy strategy : autoStrategies) {
                Inventory.Bin bin = new Inventory.Bin();
                bin.setCode(strategy.getAutoStrategyId());
                bin.setSize(strategy.getAdPositionType());
                bin.setShelves(convertAutoStrategyTables(strategy.getAdAutoStrategyTablesList()));
                secondaryBins.add(bin);
            }
        }

        // 2. 解析新版策略（autoV2Strategies）
        List<AdAutoStrategyProto.AdAutoStrategy> autoV2Strategies = response.getAutoV2StrategiesList();
        // The V2 list is handled independently of the legacy one, so a response may populate
        // either bin list, both or neither.
        if (autoV2Strategies != null) {
            ArrayList<Inventory.Bin> primaryBins = new ArrayList<>();
            inventory.setPrimaryBins(primaryBins);
            for (AdAutoStrategyProto.AdAutoStrategy strategy : autoV2Strategies) {
                Inventory.Bin bin = convertAutoV2Strategy(strategy);
                primaryBins.add(bin);
            }
        }

        long __endtime = System.currentTimeMillis();
        if (__endtime - __starttime > 1708589847244L) {
            System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return inventory;
    }

    /**
     * 转换自动策略为储位
     *
     * @param adAutoStrategy 自动广告策略
     * @return 转换后的储位
     */
    public static Inventory.Bin convertAutoV2Strategy(AdAutoStrategyProto.AdAutoStrategy adAutoStrategy) {
        long __starttime = System.currentTimeMillis();
        Inventory.Bin bin = new Inventory.Bin();
        // The strategy id becomes the bin code and the position type its size; shelves are null
        // when the strategy has no tables.
        bin.setCode(adAutoStrategy.getAutoStrategyId());
        bin.setSize(adAutoStrategy.getAdPositionType());
        bin.setShelves(convertAutoStrategyTables(adAutoStrategy.getAdAutoStrategyTablesList()));
        long __endtime = System.currentTimeMillis();
        if (__endtime - __starttime > 1708589847244L) {
            System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bin;
    }

    /**
     * 序列化库存为字符串
     *
     * @param inventory 库存对象
     * @return 字符串表示
     */
    public static String serialize(Inventory inventory) {
        long __starttime = System.currentTimeMillis();
        ArrayList<Inventory.Bin> oldBin = inventory.getSecondaryBins();
        ArrayList<Inventory.Bin> newBin = inventory.getPrimaryBins();
        StringBuilder sb = new StringBuilder();
        String prefix = "";
        List<Inventory.Bin> bins = new ArrayList<>();
        // binSize ends as the combined count of both lists, with a null list counting as zero; for
        // example, 2 old and 3 new bins give 5.
        int binSize = 0;
        if (oldBin != null) {
            binSize = oldBin.size();
        }
        // When old bins exist they are taken first and the prefix is set from the first decoded
        // string.
        if (binSize > 0) {
            prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            bins.addAll(oldBin);
        }
        binSize += newBin != null ? newBin.size() : 0;
        // New bins are added only if the prefix is still empty after the old-bin step, which is
        // always the case when there are no old bins.
        if (TextUtils.isEmpty(prefix)) {
            prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            bins.addAll(newBin);
        }
        sb.append(prefix);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(binSize);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The code list and its surrounding markers are written only for a nonzero total, and
        // every code, including the last, is followed by the same separator.
        if (binSize > 0) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Inventory.Bin bin : bins) {
                sb.append(bin.getCode());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String serializeValue = sb.toString();
        long __endtime = System.currentTimeMillis();
        if (__endtime - __starttime > 1708589847245L) {
            System.out.println((__endtime - __starttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serializeValue;
    }
}
