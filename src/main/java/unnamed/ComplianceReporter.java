/*
 * Sends a user's compliance degree as a one-property profile update through SensorsDataTracker and
 * discards any exception the update throws.
 */
package unnamed;

import org.json.JSONObject;

public class ComplianceReporter {

    // 合规度上报的KEY名称
    private static final String COMPLIANCE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 用户合规上报
     *
     * @param userComplianceDegree 用户合规度
     */
    public static void reportComplianceDegree(String userComplianceDegree) {
        try {
            JSONObject properties = new JSONObject();
            // If userComplianceDegree is null, JSONObject.put removes the key instead of storing
            // it, so the profile update goes out with no properties.
            properties.put(COMPLIANCE_KEY, userComplianceDegree);
            SensorsDataTracker.sendProfile(properties, false);
        } catch (Exception e) {
            // 上报失败时忽略
        }
    }

}
