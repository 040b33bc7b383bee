// Stand-in for the Kuaishou drama (tube) page options (com.kwad.sdk.api.tube.KSTubeParam).
package com.kwad.sdk.api.tube;

public class KSTubeParam {
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
    public boolean showTitleBar = true;
    public String userId;
    public String userName;
    public boolean disableUnLockTipDialog;
    public boolean disableAutoOpenPlayPage;

    public static KSTubeParam obtain() { return new KSTubeParam(); }

    public KSTubeParam setFreeEpisodeCount(int v) { freeEpisodeCount = v; return this; }
    public KSTubeParam setUnlockEpisodeCount(int v) { unlockEpisodeCount = v; return this; }
    public KSTubeParam setShowTitleBar(boolean v) { showTitleBar = v; return this; }
    public KSTubeParam setUserId(String v) { userId = v; return this; }
    public KSTubeParam setUserName(String v) { userName = v; return this; }
    public KSTubeParam setDisableUnLockTipDialog(boolean v) { disableUnLockTipDialog = v; return this; }
    public KSTubeParam setDisableAutoOpenPlayPage(boolean v) { disableAutoOpenPlayPage = v; return this; }
}
