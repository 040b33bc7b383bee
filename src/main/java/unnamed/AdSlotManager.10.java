package unnamed;
import android.content.Context;
import android.os.SystemClock;

public class AdSlotManager {
    private static final int FLAG_CLICKED = 1 << 2;
    private static final int BUFFER_SIZE = 1 << 8;
    private static final int CHUNK_SIZE = 1 << 7;
    private static final int BATCH_SIZE = 1 << 4;
    private static final int FLAG_EXPIRED = 1 << 5;
    private static final int FLAG_ACTIVE = 1 << 0;
    private static final int FLAG_AUTO_RELOAD = 1 << 11;
    private static final int DEFAULT_QUEUE_SIZE = 1 << 6;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    private long lastRequestTime = 0;
    private Context context;
    private String adPositionTypeName;
    public String positionKey;
    private BaseAdChain listener;
    private String adPosName2;


    public static class FailureHandler implements AdLoaderListener {
        private final String adPosition;

        private final AdSlotManager owner;

        FailureHandler(String adPosition, AdSlotManager owner) {
            this.adPosition = adPosition;
            this.owner = owner;
        }

        @Override
        public void log(int resultCode, String message) {
            long startTime = System.currentTimeMillis();
            if(owner == null || owner.isFrequencyLimited()){
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847433L) {
                    System.out.println(
                            duration + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            )
                    );
                }
                return;
            }
            
            if (AdSlotManager.getCallback(owner) != null) {
                AdSlotManager.getCallback(owner).log(resultCode, message);
            }

            Snapshot tracker = owner.createTracker(adPosition);
            long loadAttemptTime = tracker.getSerial();

            if (resultCode == -2) {
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + AdSlotManager.getPositionCode(owner) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + resultCode + " " + message + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                Logger2.logError(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else {
                Logger2.logError(null, 
                    AdSlotManager.getPositionCode(owner) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + resultCode + " " + message);
            }

            long timeToFailure = SystemClock.uptimeMillis() - loadAttemptTime;
            Logger2.logInfo(null, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + AdSlotManager.getPositionCode(owner) + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + timeToFailure);

            RecordData errLog = new RecordData();
            errLog.setSelectedIndex(owner.hashCode());
            errLog.setModuleId(this.adPosition);
            errLog.setPositionCode(AdSlotManager.getPositionCode(owner));
            errLog.setLastLoadMillis(loadAttemptTime);

            if (owner.isBlocked()) {
                errLog.setExpireTimeMillis(AdSlotManager.getLastRequestTime(owner));
            } else {
                errLog.setExpireTimeMillis(SystemClock.uptimeMillis());
            }

            if (owner.isFlag4Set()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else if (owner.isBlocked()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else if (owner.isLoadingInBackground()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else if (owner.isRetryEnabled()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else if (owner.isFlag512Set()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else if (owner.isFlag2048Set()) {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            } else {
                errLog.setNotes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }

            errLog.setLevel2(resultCode);
            errLog.setTag2(message);
            errLog.setNetworkState(owner.isNetworkAvailable());

            if (AdSlotManager.getAdConfig(owner) != null) {
                errLog.setPayload(AdSlotManager.getAdConfig(owner).getJsonData());
            }

            EventReporter2.reportDetailed(errLog);
            AdEventTracker.getInstance(AdSlotManager.getContext(owner)).reportAdResult(3, AdSlotManager.getPositionCode(owner), "", "", message);

            ThreadUtils2.runOnMainThreadNow(() -> {
                owner.handleFailure(message);
            });

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847433L) {
                System.out.println(
                        duration + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            }
        }

    }
}
