/*
 * Routes the result of a start-up check by its success flag and code. Depending on the outcome, it
 * shows the new-user tip, starts an inner-screen ad load backed by a timer fallback, or hands off
 * to a new-user check. The presenter holds the shared state (dialogHost, startTime), and the
 * callbacks created here report back into it.
 */
package com.syvetor.drama.main

import android.app.Activity
import android.util.Base64
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

/**
 * 启动主流程回调
 */
internal class StartMainFlowCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity,
) : (Boolean, Int) -> Unit {
    override fun invoke(success: Boolean, code: Int) {
        StringDecoder.decode(
            Base64.decode("UFdnc0xkY1hxUElUMzFRaDE=\n", 0),
            Base64.decode("6wHgVALmRol/FQ0ywDg4Ub8=\n", 0)
        )
        StringDecoder.decode(
            Base64.decode("vtmqrt9lbdiQgQ==\n", 0),
            Base64.decode("0+HKC+dTMwQ=\n", 0)
        ) + code
        // Success with code 1 takes the final else branch: redPocketFlag is cleared and the tip is
        // shown with false.
        if (!success || !UserUtil.isCode1(code)) {
            // Codes 5, 6 and 8 start the ad flow only on success. A failed result falls through to
            // the code 7 check, so code 7 is handled whether or not success is true.
            if (!success || !(UserUtil.isCode5(code) || UserUtil.isCode6(code) || UserUtil.isCode8(
                    code
                ))
            ) {
                if (UserUtil.isCode7(code)) {
                    StringDecoder.decode(
                        Base64.decode("dqyeY5/rG4Ft2p9Tq8gvsXA=\n", 0),
                        Base64.decode("JvfgA/PHBsI=\n", 0)
                    )
                    StringDecoder.decode(
                        Base64.decode("HNJInInWhO8m3U+BJtOLrUY=\n", 0),
                        Base64.decode("cr8tMf61y+Y=\n", 0)
                    )
                    UserUtil.isNewUser(NewUserCheckCallback(presenter))
                } else {
                    // If dialogHost is null, no tip is shown.
                    presenter.dialogHost?.showNewUserTip(false)
                }
            } else {
                StringDecoder.decode(
                    Base64.decode("x5dW3o3Z17m1r0SMgNPr163Z\n", 0),
                    Base64.decode("iOQqo+KskpE=\n", 0)
                )
                StringDecoder.decode(
                    Base64.decode("03UoHZWPbCuPw2FU8v0odc0qGJmX1XwiiMdyNrjVI0OX\n", 0),
                    Base64.decode("Oxcj66eeG2U=\n", 0)
                )
                // One task posted to the main service does four things in this order: it shows the
                // loading view, records startTime, starts the ad load with its result and retry
                // callbacks, and then arms the fallback timer.
                ComponentManager.getInstance().getMainService().execute {
                    presenter.dialogHost?.showNewUserRedPocketLoadingView()
                    presenter.startTime = System.currentTimeMillis()
                    presenter.initInnerScreenAdLoad(
                        activity,
                        StringDecoder.decode(
                            Base64.decode("vRJYEF9PYkS9JDZaX2FsT48bS2lRGUtDUw==\n", 0),
                            Base64.decode("zHU4JAEuFSQ=\n", 0)
                        ),
                        StartMainFlowResultCallback(presenter, activity),
                        StartMainFlowRetryCallback(presenter)
                    )
                    presenter.startInnerAdTimer(StartMainFlowFallbackAction(presenter, activity))
                }
            }
        } else {
            UserUtil.redPocketFlag = false
            presenter.dialogHost?.showNewUserTip(false)
        }
    }
}
