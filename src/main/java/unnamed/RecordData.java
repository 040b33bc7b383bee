/*
 * Mutable report record for one ad-position load; Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString for its fields. fromBean seeds the position and strategy fields
 * from a position config, the remaining fields stay at their defaults until set, and recordStart
 * and recordEnd stamp the times.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

import lombok.Data;

/**
 * 一次广告位加载的上报记录：广告位配置、策略、所选广告源和这次加载的状态，由 {@link EventReporter2} 上报，
 * 也挂在缓存跟踪项（{@link AdCacheItem#getOwner()}）和加载器上。
 */
@Data
public class RecordData {
    // 广告位
    private String positionKey;
    private String slotKey;
    private String adPosId; // 加载器的记录上是这次请求的 session id（AdDispatcher.createLoader）
    private String adPosKey;
    private String adPosName;
    private String adPosLabel;
    private int adPositionType;
    private String adPositionTypeName;
    private String cpAdPosId;
    private String vAdPosId;
    private String vAdPosName;
    private String vAdValue;
    private String moduleId;
    private String moduleKey;
    private String positionCode;
    private JSONObject payload;
    // 策略与人群
    private String author;
    private String stgName;
    private String note;
    private String title3;
    private String summary;
    private int maxCount;
    private int fillTargetNum;
    // 广告源
    private String sourceId;
    private String code;
    private String title2;
    private String name5;
    private String url;
    private String tag;
    private String tag2;
    private String path2;
    private String legacyValue;
    private String predictKey;
    private String cacheKey;
    private String token2;
    private String token3;
    private double ratio;
    private double score;
    private double bidPrice;
    private double threshold2;
    private double scale;
    private Double weight; // 开发者广告位 ecpm，没有时为空
    private double weight3;
    private double width;
    private int adapterId;
    private int priority;
    private int rank2;
    private boolean ready;
    // 本次加载
    private String title;
    private String label2;
    private String label4;
    private String notes;
    private String note2;
    private String note3;
    private String tagline;
    private String caption;
    private String subtitle3;
    private String bodyText;
    private String location;
    private String suffix;
    private String slotState;
    private int index;
    private int index3;
    private int index4;
    private int size;
    private int level2;
    private int retries;
    private int retryCount;
    private int selectedIndex;
    private long duration;
    private long sequence2;
    private long timestamp;
    private long remaining;
    private long lastLoadMillis;
    private long expireTimeMillis;
    private long startTime;
    private long finishTime;
    private long bidFinishTime;
    private long endTime;
    private double ownEcpm;
    private double winEcpm;
    private boolean active;
    private boolean enabled;
    private boolean flag;
    private boolean visible;
    private boolean networkAvailable;
    // 激励视频：关闭时是否点过广告，展示时是否取走了待展示标记、是否记下了策略标签
    private boolean available;
    private boolean marked;
    private boolean flag2;
    // 下载类广告：待安装应用的包名，以及这条记录是否取自待安装缓存（PendingAppCache）
    private String description3;
    private boolean cached;

    /**
     * Stamps only startTime; finishTime and bidFinishTime are separate fields this never touches.
     */
    public void recordStart(long time) {
        this.startTime = time;
    }

    /**
     * Stamps endTime, not finishTime; no duration is computed from the two stamps.
     */
    public void recordEnd(long time) {
        this.endTime = time;
    }

    /**
     * Written by hand with a get prefix; Lombok's own getter for a primitive boolean would be
     * named isEnabled.
     */
    public boolean getEnabled() {
        return enabled;
    }

    /** 行列数合成一个格子数 */
    public void combine(int rows, int slots) {
        // Plain int product: 3 rows and 4 slots give size 12, and a product past Integer.MAX_VALUE
        // wraps.
        this.size = rows * slots;
    }

    /** 由广告位配置建出上报记录，带上广告位和策略的信息 */
    public static RecordData fromBean(PositionConfigBean bean) {
        // Copies only the position and strategy fields; every source and load field keeps its
        // default until set. A null bean throws NullPointerException.
        RecordData data = new RecordData();
        data.setCpAdPosId(bean.getCpAdPosId());
        data.setVAdPosId(bean.getVAdPosId());
        data.setVAdPosName(bean.getVadPosName());
        data.setAdPosName(bean.getAdPosName());
        data.setAdPositionType(bean.getAdPositionType());
        data.setAdPositionTypeName(bean.getAdPositionTypeName());
        // The strategy id is stored in author, not in a field named for it.
        data.setAuthor(bean.getStgId());
        data.setStgName(bean.getStgName());
        // The crowd id goes into note, the module id into title3 and the module name into summary,
        // not into moduleId.
        data.setNote(bean.getCrowdId());
        data.setTitle3(bean.getModuleId());
        data.setSummary(bean.getModuleName());
        // The eCPM limit is kept as maxCount.
        data.setMaxCount(bean.getEcpmLimit());
        return data;
    }
}
