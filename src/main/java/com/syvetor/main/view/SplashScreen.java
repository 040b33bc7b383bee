package com.syvetor.main.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.R;
import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdLoader2;
import unnamed.AdSlot3;
import unnamed.AgreementChangedEvent;
import unnamed.AppBootstrap;
import unnamed.AppConfigSyncManager;
import unnamed.AppSettings;
import unnamed.PrivacyPolicyManager;
import unnamed.StringDecoder;

/**
 * The first screen: the privacy-agreement step. Once the user has agreed (now, which runs the agreed start,
 * AppBootstrap.start(), or on an earlier start, which it stored) the config sync starts (AppConfigSyncManager) and the
 * SDK's privacy check runs (PrivacyPolicyManager: its notice screens, and its own policy dialog when that policy is not
 * agreed yet, as after a revoke), then the splash ad, then the launcher; declining closes the app.
 */
public class SplashScreen extends AppCompatActivity {
    /** The splash ad's position and its backup: hidden like every ad position the program names. */
    private static final String SPLASH_POSITION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SPLASH_BACKUP_POSITION = StringDecoder.decode(new byte[]{}, new byte[]{});

    private boolean agreedNow;
    private boolean privacyChecked;
    private AdLoader2 splashAd;
    private boolean splashAdShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_splash_screen);
        findViewById(R.id.start_privacy_agree).setOnClickListener(v -> {
            agreedNow = true;
            EventBus.getDefault().postSticky(new AgreementChangedEvent(true));
        });
        findViewById(R.id.start_privacy_disagree).setOnClickListener(v -> finish());
        EventBus.getDefault().register(this);
        if (AppSettings.getInstance().readStoredFlagDefaultFalse()) {
            onAgreementChanged(new AgreementChangedEvent(true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAgreementChanged(AgreementChangedEvent event) {
        if (event.agreed && !isFinishing() && !privacyChecked) {
            privacyChecked = true;
            AppConfigSyncManager.getInstance().processPending();
            if (agreedNow) {
                AppBootstrap.getInstance().start(); // the agreed start (stores the agreement), before the splash ad
                PrivacyPolicyManager.dismissPolicy(PrivacyPolicyManager.getInstance()); // the SDK's policy agreed with it
            }
            PrivacyPolicyManager.getInstance().checkPrivacyPolicy(this, new AdSlot3() {
                @Override
                public void onState(int state) {
                    if (state == 2) {
                        finish();
                    }
                }

                @Override
                public void onComplete() {
                    showSplashAd();
                }
            });
        }
    }

    /**
     * The splash ad through AdLoader2 (its position, with its backup, in the splash's ad container, within the
     * first-splash timeout); the launcher follows once the shown ad closes, or on failure or timeout.
     */
    private void showSplashAd() {
        splashAd = new AdLoader2();
        splashAd.setCallback(new AdLoader2.LoadCallback() {
            @Override
            public void onStateChanged(boolean bShowing) {
                // told when the ad shows and when it closes: a report after the show is its close
                if (splashAdShown || !bShowing) {
                    openLauncher();
                }
                splashAdShown = true;
            }

            @Override
            public void onAdLoaded() {
                splashAd.show(SplashScreen.this);
            }

            @Override
            public void onTimeout() {
                openLauncher();
            }

            @Override
            public void onFallback() {
                openLauncher();
            }

            @Override
            public void onAdClosed() {
                openLauncher();
            }

            @Override
            public void onAdCompleted() {
            }
        });
        splashAd.load(this, SPLASH_POSITION, SPLASH_BACKUP_POSITION, findViewById(R.id.start_splash_ad));
        splashAd.startTimers();
    }

    private void openLauncher() {
        if (!isFinishing()) {
            splashAd.destroy(); // its loads' turns are given back
            startActivity(new Intent(this, MainActivity.class).setData(getIntent().getData()));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
