package com.syvetor.basis.componentprovider;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hh.pangle.provider.ThirdGGSdkService;
import com.syvetor.drama.router.DramaMainBusinessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * After the program's start: ARouter has its route tables, the ComponentManager finds the drama module's main service
 * and the content SDK's provider by them, and its services run the feature code's background work off the main thread
 * and its UI work back on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest {
    @Test
    public void afterStartRoutesResolveAndServicesRunWorkOnTheirThreads() throws InterruptedException {
        assertNotNull(ARouter.getInstance().navigation(AutowiredService.class));
        assertTrue(ComponentManager.Companion.getInstance().getMainBusinessService() instanceof DramaMainBusinessService);
        assertTrue(ComponentManager.Companion.getThirdGGSdkService() instanceof ThirdGGSdkService);

        AtomicReference<Looper> backgroundLooper = new AtomicReference<>();
        AtomicReference<Looper> uiLooper = new AtomicReference<>();
        CountDownLatch posted = new CountDownLatch(1);
        ComponentManager manager = ComponentManager.Companion.getInstance();
        manager.getThreadProvider().execute(() -> {
            backgroundLooper.set(Looper.myLooper());
            manager.getMainService().execute(() -> uiLooper.set(Looper.myLooper()));
            posted.countDown();
        });
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();

        assertNotSame(Looper.getMainLooper(), backgroundLooper.get());
        assertSame(Looper.getMainLooper(), uiLooper.get());
    }
}
