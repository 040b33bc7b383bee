package com.syvetor.drama.util;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import com.syvetor.drama.datacenter.DataCenter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppConfigManager;
import unnamed.UserInfo2;

/** The operate modes read off the drama index: the mode the user is shown in and the user's real mode. */
@RunWith(RobolectricTestRunner.class)
public class OperateModeUtilTest {
    /** The index as if the backend had just answered it (null: none yet); its address is hidden, so no request can. */
    private static void indexAnswered(UserInfo2 index) throws ReflectiveOperationException {
        set(AppConfigManager.class, AppConfigManager.getInstance(), "configInfo", index == null ? null : new UserInfo2.ConfigInfo());
        set(DataCenter.class, DataCenter.getInstance(), "dramaIndex", index);
        DataCenter.getInstance().setSyncTime(index == null ? 0 : SystemClock.elapsedRealtime());
        set(OperateModeUtil.class, null, "operateMode", 0);
        set(OperateModeUtil.class, null, "cachedOperateMode", 0);
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @Test
    public void aBigCashbackTryOutUserIsToldSoAtTheFirstAsk() throws ReflectiveOperationException {
        UserInfo2 index = new UserInfo2();
        index.userMode = "weak net"; // the markers the modes are told by are hidden (""), so the first one matches
        index.realUserMode = "try out";
        indexAnswered(index);
        List<Boolean> told = new ArrayList<>();

        OperateModeUtil.Companion.getInstance().isBigCashbackTryOutMode(tryOut -> { told.add(tryOut); return Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();
        indexAnswered(null);
        assertEquals(List.of(true), told);
    }
}
