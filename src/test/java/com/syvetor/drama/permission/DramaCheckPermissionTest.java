package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The permission check page the business service asks for: without the permissions and without a denial that day it
 * is needed and opens on request; its statement text is hidden (empty), so showing it stops at its bold span here.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaCheckPermissionTest {
    @Test
    public void thePageOpensOnRequestAndStopsAtItsHiddenStatement() {
        StringBuilder answers = new StringBuilder();
        DramaCheckPermissionActivity.DramaPermissionCallback callback = new DramaCheckPermissionActivity.DramaPermissionCallback() {
            @Override
            public void onRejected() {
                answers.append("rejected;");
            }

            @Override
            public void onAllowed() {
                answers.append("allowed;");
            }
        };
        assertTrue(DramaCheckPermissionActivity.needRequestPermission(RuntimeEnvironment.getApplication()));
        Utils.init(RuntimeEnvironment.getApplication()); // as utilcode's provider does when the process starts
        Robolectric.buildActivity(FragmentActivity.class).setup(); // the host's page shown when it asks
        DramaCheckPermissionActivity.requestPermission(callback);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DramaCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        assertThrows(IndexOutOfBoundsException.class, () -> Robolectric.buildActivity(DramaCheckPermissionActivity.class, started).setup());
        assertSame(callback, DramaCheckPermissionActivity.mDramaPermissionCallback);
        assertEquals("", answers.toString());
    }
}
