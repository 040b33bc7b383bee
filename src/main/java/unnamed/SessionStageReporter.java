/*
 * Records a session's progress through numbered stages as analytics events and passes each one to
 * SensorsDataTracker.trackEvent. Each report method builds a base payload with createEventObject,
 * adds fields through the helper methods (timings, source type, label, caller fields), tracks it
 * and then writes a stage number into the shared static currentStage. All state is static:
 * timestamps the mark methods set only once, AtomicBoolean guards whose compareAndSet lets each
 * guarded event fire once per process, and a cached enabled flag. Call order matters for the end
 * event: if it is requested before reportSessionStart, it is only remembered, and
 * reportSessionStart then sends it right after its own event.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionStageReporter {

    // Stage values stored in currentStage as the session progresses
    public static final float STAGE_2_41 = 2.41F;
    public static final float STAGE_9 = 9.0F;
    public static final float STAGE_2_3 = 2.3F;
    public static final float STAGE_8 = 8.0F;
    public static final float STAGE_4_2 = 4.2F;
    public static final float STAGE_10 = 10.0F;
    public static final float STAGE_6 = 6.0F;
    public static final float STAGE_2_51 = 2.51F;
    public static final float STAGE_2_31 = 2.31F;
    public static final float STAGE_2_11 = 2.11F;
    public static final float STAGE_7 = 7.0F;
    public static final float STAGE_5_2 = 5.2F;
    public static final float STAGE_5_1 = 5.1F;
    public static final float STAGE_2_42 = 2.42F;
    public static final float STAGE_1 = 1.0F;
    public static final float STAGE_2_12 = 2.12F;
    public static final float STAGE_2_4 = 2.4F;
    public static final float STAGE_2_1 = 2.1F;
    public static final float STAGE_4_3 = 4.3F;
    public static final float STAGE_2_32 = 2.32F;
    public static final float STAGE_4_1 = 4.1F;
    public static final float STAGE_2_22 = 2.22F;
    public static final float STAGE_2_5 = 2.5F;
    public static final float STAGE_2 = 2.0F;
    public static final float STAGE_2_21 = 2.21F;
    public static final float STAGE_2_52 = 2.52F;
    public static final float STAGE_2_2 = 2.2F;
    public static final float STAGE_3 = 3.0F;

    /**
     * Null means not read yet, and isEnabled fills it on first use. resetCachedEnabled sets it to
     * FALSE, not null, so after a reset isEnabled returns false without reading the settings
     * again.
     */
    public static Boolean cachedEnabled;
    /**
     * Zero means unset. addElapsedTime subtracts it without checking, so if markStartTime was
     * never called, the elapsed field holds the raw current epoch milliseconds.
     */
    public static long startTimeMillis;
    public static long phaseStartMillis;
    /**
     * Set when the end event fires. addSessionDuration adds its field only once this is nonzero.
     */
    public static long flowStartMillis;
    /**
     * Set through markResumeTime by reportStageThree. addElapsedTime adds its second elapsed field
     * only once this is positive.
     */
    public static long resumeStartMillis;
    /**
     * Last stage recorded by a report method. The small-stage methods read it to decide whether to
     * fire, and its default of 0 stops them until some stage has been reported.
     */
    public static float currentStage;
    /**
     * Starts empty, and setExtraLabel fills it at most once. addExtraLabel skips it while it is
     * empty.
     */
    public static String extraLabel = "";
    public static final String eventNameOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String eventNameTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set when the end stage is requested before the session start is reported. reportSessionStart
     * reads it to send the end event right after its own.
     */
    public static final AtomicBoolean readyFlag = new AtomicBoolean(false);
    /**
     * Claimed by the first reportSessionStart. reportEndStage checks it to choose between
     * deferring and sending.
     */
    public static final AtomicBoolean startedFlag = new AtomicBoolean(false);
    public static final AtomicBoolean endedFlag = new AtomicBoolean(false);
    /**
     * Shared by reportSmallStageEight and reportSmallStageSeven, so only one of the two ever sends
     * an event.
     */
    public static final AtomicBoolean smallStageFlag = new AtomicBoolean(false);
    /**
     * Shared by reportStage41, reportStage42 and reportStage43. The first one called wins, and the
     * others then do nothing.
     */
    public static final AtomicBoolean copyStageFlag = new AtomicBoolean(false);
    /**
     * Shared by reportFlagStageFive and reportFlagStageFiveB, so only the first of them is
     * tracked.
     */
    public static final AtomicBoolean toggleFlagA = new AtomicBoolean(false);
    public static final AtomicBoolean flagStageThree = new AtomicBoolean(false);
    public static final AtomicBoolean initFlag = new AtomicBoolean(false);
    /**
     * The zero check keeps the first timestamp, so later calls change nothing. The elapsed times
     * in addElapsedTime are measured from this moment.
     */
    public static void markStartTime(){
        if (startTimeMillis == 0) {
            startTimeMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + startTimeMillis;
        }
    }
    /**
     * Runs only once in effect, like markStartTime. Starts the second clock that addElapsedTime
     * reports from.
     */
    public static void markResumeTime(){
        if (resumeStartMillis == 0) {
            resumeStartMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + resumeStartMillis;
        }
    }

    /**
     * Starts the clock that reportEndStage uses to measure the time between the session-start and
     * end events.
     */
    public static void markPhaseStart(){
        if (phaseStartMillis == 0) {
            phaseStartMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + phaseStartMillis;
        }
    }

    /**
     * Sends the stage-6 session-start event once, with source type and whether an end request is
     * pending. If an end request came first, it then sends that end event too.
     */
    public static void reportSessionStart(){
        if (startedFlag.compareAndSet(false, true)) {
            // Read once, so the same value goes into the payload and decides whether the end event
            // follows.
            boolean flag = readyFlag.get();
            JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            addSourceType(eventObj);
            try {
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
            currentStage = 6;
            // Must run before triggerStageSeven, because reportEndStage adds its phase duration
            // only when phaseStartMillis is above 0. On the deferred path that duration is
            // measured from this instant, so it is close to zero.
            markPhaseStart();
            if(flag){
                triggerStageSeven();
            }
        }
    }
    /**
     * Sends the stage-3 event once with the caller's boolean, then starts the resume clock. Later
     * elapsed-time fields therefore include time since this call.
     */
    public static void reportStageThree(boolean isTrue){
        if (flagStageThree.compareAndSet(false, true)) {
            JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            try {
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isTrue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
            currentStage = 3;
            markResumeTime();
        }
    }
    /**
     * Copies the caller's fields after the base fields, so a caller key equal to a base key
     * replaces it. addElapsedTime runs last and can in turn replace caller keys of the same name.
     * The payload carries stage 4, while currentStage records 4.3.
     */
    public static void reportStage43(JSONObject fieldsObj) {
        if (copyStageFlag.compareAndSet(false, true)) {
            JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            copyAllFields(eventObj, fieldsObj);
            addElapsedTime(eventObj);
            SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
            currentStage = 4.3f;
        }
    }
    /**
     * Same payload order as reportStage43, but records 4.2. It does nothing if any of the three
     * copy-stage methods has already run.
     */
    public static void reportStage42(JSONObject fieldsObj) {
        if (copyStageFlag.compareAndSet(false, true)) {
            JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            copyAllFields(eventObj, fieldsObj);
            addElapsedTime(eventObj);
            SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventObj);
            currentStage = 4.2f;
        }
    }
    /**
     * Same as reportStage42, but records 4.1.
     */
    public static void reportStage41(JSONObject fieldsObj) {
        if (copyStageFlag.compareAndSet(false, true)) {
            JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            copyAllFields(eventObj, fieldsObj);
            addElapsedTime(eventObj);
            SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventObj);
            currentStage = 4.1f;
        }
    }
    /**
     * Sends the stage-5 event with elapsed times and the caller's boolean, once across both
     * five-stage methods, and records 5.2.
     */
    public static void reportFlagStageFive(boolean isTrue){
        if (toggleFlagA.compareAndSet(false, true)) {
            JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addElapsedTime(eventObj);
            try {
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isTrue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventObj);
            currentStage = 5.2f;
        }
    }
    /**
     * Same guard and payload as reportFlagStageFive, but it tracks under its own event name and
     * records 5.1.
     */
    public static void reportFlagStageFiveB(boolean isTrue){
        if (toggleFlagA.compareAndSet(false, true)) {
            JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addElapsedTime(eventObj);
            try {
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isTrue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
            currentStage = 5.1f;
        }
    }
    /**
     * Every public end-stage entry point comes here, and it calls reportEndStage directly.
     */
    private static void triggerStageSeven() {
        reportEndStage();
    }
    public static void triggerEndStage() {
        triggerStageSeven();
    }
    public static void requestEndStage() {
        triggerStageSeven();
    }
    public static void reportEndStage(){
        // Before the session start has been reported, only remember that the end stage is pending
        if (!startedFlag.get()) {
            readyFlag.set(true);
            return;
        }
        // The endedFlag guard sends the stage-7 event at most once. flowStartMillis is set before
        // the payload is built, so addSessionDuration later measures time from this event.
        if (endedFlag.compareAndSet(false, true)) {
            flowStartMillis = System.currentTimeMillis();
            JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            addSourceType(eventObj);
            try {
                // Example: phaseStartMillis 1000 and now 4500 give a duration of 3500 ms. The
                // field is left out if markPhaseStart never ran.
                if (phaseStartMillis > 0) {
                    eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - phaseStartMillis);
                }
                addExtraLabel(eventObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
            currentStage = 7;
        }
    }
    /**
     * No guard, so every call tracks a type-51 event. The message is one of two fixed strings
     * chosen by the boolean. currentStage becomes 2.21 for true and 2.22 for false.
     */
    public static void reportBranchStatusA(boolean isTrue) {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = isTrue ? StringDecoder.decode(new byte[]{-56, -95, -66, -45, -78, -74}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -70, -96, -46, -115, -92}, new byte[]{});
        putOptionalFields(eventObj, tag, msg);
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        if (isTrue) {
            currentStage = 2.21f;
        } else {
            currentStage = 2.22f;
        }
    }
    /**
     * Same payload as reportBranchStatusA, but records 2.31 or 2.32.
     */
    public static void reportBranchStatusB(boolean isTrue) {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = isTrue ? StringDecoder.decode(new byte[]{-56, -95, -66, -45, -78, -74}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -70, -96, -46, -115, -92}, new byte[]{});
        putOptionalFields(eventObj, tag, msg);
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        if (isTrue) {
            currentStage = 2.31f;
        } else {
            currentStage = 2.32f;
        }
    }
    /**
     * Same payload as reportBranchStatusA, but records 2.41 or 2.42.
     */
    public static void reportBranchStatusC(boolean isTrue) {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = isTrue ? StringDecoder.decode(new byte[]{-56, -95, -66, -45, -78, -74}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -70, -96, -46, -115, -92}, new byte[]{});
        putOptionalFields(eventObj, tag, msg);
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        if (isTrue) {
            currentStage = 2.41f;
        } else {
            currentStage = 2.42f;
        }
    }
    /**
     * Same payload as reportBranchStatusA, but records 2.51 or 2.52.
     */
    public static void reportBranchStatusD(boolean isTrue) {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = isTrue ? StringDecoder.decode(new byte[]{-56, -95, -66, -45, -78, -74}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -70, -96, -46, -115, -92}, new byte[]{});
        putOptionalFields(eventObj, tag, msg);
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        if (isTrue) {
            currentStage = 2.51f;
        } else {
            currentStage = 2.52f;
        }
    }
    /**
     * Same payload as reportBranchStatusA, but records 2.11 or 2.12.
     */
    public static void reportBranchStatusE(boolean isTrue) {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = isTrue ? StringDecoder.decode(new byte[]{-56, -95, -66, -45, -78, -74}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -70, -96, -46, -115, -92}, new byte[]{});
        putOptionalFields(eventObj, tag, msg);
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        if (isTrue) {
            currentStage = 2.11f;
        } else {
            currentStage = 2.12f;
        }
    }
    /**
     * Has no guard. Setting currentStage to 1 is the lowest value that lets the small-stage
     * methods fire.
     */
    public static void reportStatusOne() {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        currentStage = 1;
    }
    public static void reportStatusTwo() {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        currentStage = 2;
    }
    /**
     * The empty msg makes putOptionalFields write only the tag, and only if the tag is non-empty.
     * Each call tracks a type-50 event and records 2.1. The next four methods differ only in the
     * stage they record.
     */
    public static void reportStatusA() {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(eventObj, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        currentStage = 2.1f;
    }
    public static void reportStatusB() {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(eventObj, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        currentStage = 2.5f;
    }
    public static void reportStatusC() {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(eventObj, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        currentStage = 2.4f;
    }
    public static void reportStatusD() {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(eventObj, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        currentStage = 2.3f;
    }
    public static void reportStatusE() {
        JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(eventObj, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        currentStage = 2.2f;
    }
    /**
     * Sends the type-10 event only when currentStage is at least 1 and below 8, and only if
     * smallStageFlag is still free. Example: at stage 7, right after the end event, it fires. At
     * stage 0 it returns without claiming the flag.
     */
    public static void reportSmallStageEight(@NonNull String label) {
        float stage = currentStage;
        // Below 1 means no report method has run yet, since currentStage defaults to 0.
        if(stage < 1){
            return;
        }
        if (stage < 8) {
            if (smallStageFlag.compareAndSet(false, true)) {
                JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                addElapsedTime(eventObj);
                try {
                    eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addExtraLabel(eventObj);
                // Adds time since the end event, but only if that event has fired.
                addSessionDuration(eventObj);
                SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
            }
        }
    }
    /**
     * Like reportSmallStageEight, but sends type 9 and needs currentStage below 7. Once the end
     * event has recorded 7, only the eight variant can fire. Example: at stage 6 both are
     * eligible, and whichever runs first claims the shared flag.
     */
    public static void reportSmallStageSeven(@NonNull String label) {
        float stage = currentStage;
        if(stage < 1){
            return;
        }
        if (stage < 7) {
            if (smallStageFlag.compareAndSet(false, true)) {
                JSONObject eventObj = createEventObject(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                addElapsedTime(eventObj);
                try {
                    eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addExtraLabel(eventObj);
                addSessionDuration(eventObj);
                SensorsDataTracker.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
            }
        }
    }
    /**
     * Builds the three base fields: event type, integer stage and the enabled flag. If a put
     * fails, the error is printed and the partly filled object is returned, so the result is never
     * null.
     */
    @NonNull
    public static JSONObject createEventObject(@NonNull String eventType, int stage) {
        JSONObject eventObj = new JSONObject();
        try {
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
            // On the first call this may read AppSettings, through isEnabled's lazy cache.
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventObj;
    }
    /**
     * Picks one of three source values. The emulator check comes first, and only when it does not
     * match does the feature setting decide between the other two.
     */
    public static void addSourceType(@NonNull JSONObject eventObj) {
        if(eventObj == null){
            return;
        }
        String sourceSimulator;
        if(EmulatorDetector.isCompositeMatch(AppHelper.getApplication())){
            sourceSimulator = StringDecoder.decode(new byte[]{}, new byte[]{});
        }else{
            if(AppSettings.getInstance().canUseFeature()){
                sourceSimulator = StringDecoder.decode(new byte[]{}, new byte[]{});
            }else{
                sourceSimulator = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        try {
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceSimulator);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: start 10000, resume 12000 and now 15000 give 5000 and 3000. The second field is
     * left out while resumeStartMillis is 0.
     */
    public static void addElapsedTime(@NonNull JSONObject eventObj) {
        if(eventObj == null){
            return;
        }
        try {
            long current = System.currentTimeMillis();
            eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current - startTimeMillis);
            if(resumeStartMillis > 0){
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current - resumeStartMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the label only after setExtraLabel has stored a non-empty value.
     */
    public static void addExtraLabel(@NonNull JSONObject eventObj) {
        if(eventObj == null){
            return;
        }
        if(!TextUtils.isEmpty(extraLabel)){
            try {
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraLabel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Measures from the end event in reportEndStage. This is why only payloads built after that
     * event carry the field.
     */
    public static void addSessionDuration(@NonNull JSONObject eventObj) {
        if(eventObj == null){
            return;
        }
        try {
            if(flowStartMillis > 0){
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - flowStartMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes tag and msg separately, each only when non-empty. TextUtils.isEmpty treats null as
     * empty, so a null msg simply leaves its field out.
     */
    public static void putOptionalFields(@NonNull JSONObject eventObj, @NonNull String tag, String msg) {
        if(eventObj == null){
            return;
        }
        try {
            if(!TextUtils.isEmpty(tag)){
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            }
            if(!TextUtils.isEmpty(msg)){
                eventObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies keys in iterator order and overwrites any destination key with the same name. Does
     * nothing if either object is null.
     */
    public static void copyAllFields(JSONObject dstObj, JSONObject srcObj) {
        if(dstObj == null || srcObj == null){
            return;
        }
        try {
            Iterator<String> iter = srcObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                Object value = srcObj.get(key);
                dstObj.put(key, value);
            }
        } catch (Exception e) {
            // copying stops silently at the first failing field
        }
    }

    /**
     * Reads the setting on the first call only, and every later call returns the cached value,
     * including the FALSE left by resetCachedEnabled.
     */
    public static boolean isEnabled(){
        if(cachedEnabled == null){
            cachedEnabled = AppSettings.getInstance().isNotDefaultValue();
        }
        return cachedEnabled;
    }

    /**
     * Null or empty labels are ignored, so the first non-empty label is kept. Example: "a" then
     * "b" leaves "a".
     */
    public static void setExtraLabel(String label){
        //only change for once
        if(TextUtils.isEmpty(extraLabel) && !TextUtils.isEmpty(label)){
            extraLabel = label;
        }
    }

    /**
     * Sets FALSE rather than null, so the setting is never read again, and every later payload
     * from createEventObject reports the flag as false.
     */
    public static void resetCachedEnabled(){
        cachedEnabled = Boolean.FALSE;
    }
}
