package com.syvetor.basis.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ErrorToaster;
import unnamed.HttpJsonClient;

@RunWith(RobolectricTestRunner.class)
public class ServerErrorToastTest {

    /** A failure the server answers is toasted with the server's own message, not a generic one. */
    @Test
    public void serverFailureToastsTheServersMessage() throws Exception {
        // the response's keys are hidden strings: the decoder hands back "" for each
        JSONObject response = new JSONObject().put("", "balance too low");
        CommonServerError error = HttpJsonClient.createServerError(response, "{}", 200);

        assertTrue(ErrorToaster.showErrorToast(RuntimeEnvironment.getApplication(), error, null));
        assertEquals("balance too low", ShadowToast.getTextOfLatestToast());
    }
}
