// Stand-in for the Pangle drama/content SDK runtime switches (com.bytedance.sdk.dp.DPUpdate): personal recommendation.
package com.bytedance.sdk.dp;

public class DPUpdate {
    private static boolean personalRec = true;

    public static boolean getPersonRec() { return personalRec; }

    public static void setPersonalRec(boolean enabled) { personalRec = enabled; }
}
