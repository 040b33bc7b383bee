/*
 * Converts a protobuf strategy-file response into an Inventory and renders a summary string from
 * it. parseResponse maps each flash config to a secondary Bin whose shelves come from
 * convertGroups, which in turn builds each shelf's measures with convertItems. Each address entry
 * becomes a primary Bin through convertAddress. serialize reads back the two bin lists and writes
 * their counts and the code of every bin. The helpers return null rather than an empty list when
 * their input is empty, so consumers of the Inventory must tolerate null shelves and measures.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 将 protoBuf 原型 转换为 AutoStrategy 对象
 */
public class StrategyFileParser {
    /**
     * 生成对象结构
     */
    public static Inventory parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long methodStartTime = System.currentTimeMillis();
        Inventory Inventory = new Inventory();
        // Each bin list is set only when the matching proto list is non-null; otherwise its setter
        // is never called.
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> flashList = response.getFlashList();
        if (flashList != null) {
            ArrayList<Inventory.Bin> secondaryBins = new ArrayList<>();
            // The list is attached before it is filled, so the Inventory sees every bin added
            // below.
            Inventory.setSecondaryBins(secondaryBins);

            for (AdAutoStrategyFileProto.AdAutoStrategyConfig configFlash : flashList) {
                Inventory.Bin bin = new Inventory.Bin();
                bin.setCode(configFlash.getAutoStrategyId());
                bin.setSize(configFlash.getAdPositionType());
                // Shelves become null when the config has no strategy tables.
                bin.setShelves(convertGroups(configFlash.getAdAutoStrategyTablesList()));
                secondaryBins.add(bin);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> addrList = response.getAddrList();
        if (addrList != null) {
            ArrayList<Inventory.Bin> primaryBins = new ArrayList<>();
            Inventory.setPrimaryBins(primaryBins);
            for (AdAutoStrategyFileProto.AutoStrategyAddress addr : addrList) {
                Inventory.Bin bin = convertAddress(addr);
                primaryBins.add(bin);
            }
        }
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        // Elapsed time is printed only when it exceeds the fixed threshold; the same kind of check
        // ends every method in these files.
        if (methodExecutionTime > 1708589847244L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return Inventory;
    }

    private static ArrayList<Inventory.Measure> convertItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> list) {
        long methodStartTime = System.currentTimeMillis();
        // Stays null for a null or empty input, so callers get null rather than an empty list.
        ArrayList<Inventory.Measure> result = null;

        if (list != null && list.size() > 0) {
            result = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem item : list) {
                Inventory.Measure measure = new Inventory.Measure();
                // The high and low gap values are narrowed with int casts, which lose any
                // fractional part or high bits; ordinate and probability are passed through
                // unchanged.
                measure.setHeight((int) item.getEcpmGapHigh());
                measure.setWidth((int) item.getEcpmGapLow());
                measure.setDepth(item.getOrdinate());
                measure.setWeight(item.getProbability());
                result.add(measure);
            }
        }

        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1708589847244L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    private static ArrayList<Inventory.Shelf> convertGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> list) {
        long methodStartTime = System.currentTimeMillis();
        ArrayList<Inventory.Shelf> result = null;
        if (list != null && list.size() > 0) {
            result = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup group : list) {
                Inventory.Shelf shelf = new Inventory.Shelf();
                shelf.setIndex(group.getAbscissa());
                // The bid price bounds are likewise cast to int; slots takes the high bound and
                // rows takes the low bound.
                shelf.setSlots((int) group.getBidPriceHigh());
                shelf.setRows((int) group.getBidPriceLow());
                shelf.setMeasures(convertItems(group.getAutoStrategyDetailsList()));
                shelf.setLabels(group.getAdPlatformsList());
                result.add(shelf);
            }
        }
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1708589847244L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static Inventory.Bin convertAddress(AdAutoStrategyFileProto.AutoStrategyAddress addr) {
        long methodStartTime = System.currentTimeMillis();
        Inventory.Bin bin = new Inventory.Bin();
        bin.setCode(addr.getAutoStrategyId());
        bin.setSize(addr.getAdPositionType());
        // Address bins never get shelves; their URL is kept as the label, which is how they differ
        // from the flash bins.
        bin.setShelves(null);
        bin.setLabel(addr.getUrl());
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1708589847244L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bin;
    }

    /**
     * 将对象结构拼接为字符串
     */
    public static String serialize(Inventory cache) {
        long methodStartTime = System.currentTimeMillis();
        // cache must be non-null; either bin list may be null and then counts as size 0.
        ArrayList<Inventory.Bin> secondaryBins = cache.getSecondaryBins();
        ArrayList<Inventory.Bin> primaryBins = cache.getPrimaryBins();
        int secondarySize = secondaryBins != null ? secondaryBins.size() : 0;
        int primarySize = primaryBins != null ? primaryBins.size() : 0;
        // With 2 secondary bins and 1 primary bin, totalSize is 3, and the output holds the total
        // followed by each group's count and its codes.
        final int totalSize = secondarySize + primarySize;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(totalSize);

        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(secondarySize);

        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The code block, with its opening and closing text, is written only when the group is
        // non-empty; an empty group leaves just its count and the fixed text after it.
        if (secondarySize > 0) {
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Inventory.Bin bin : secondaryBins) {
                stringBuilder.append(bin.getCode());
                // A separator follows every code, including the last, so n codes produce n
                // separators.
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(primarySize);

        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same layout as the secondary group, applied to the primary bins.
        if (primarySize > 0) {
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Inventory.Bin bin : primaryBins) {
                stringBuilder.append(bin.getCode());
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = stringBuilder.toString();
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1708589847244L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
