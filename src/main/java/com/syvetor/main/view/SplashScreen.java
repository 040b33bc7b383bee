package com.syvetor.main.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.R;
import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AgreementChangedEvent;
import unnamed.AppConfigSyncManager;
import unnamed.AppSettings;

/**
 * The first screen: the privacy-agreement step. Once the user has agreed (now, or on an earlier start, which
 * AppBootstrap.start() stored) it starts the config sync (AppConfigSyncManager) and opens the launcher; declining
 * closes the app.
 */
public class SplashScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_splash_screen);
        findViewById(R.id.start_privacy_agree).setOnClickListener(v -> EventBus.getDefault().postSticky(new AgreementChangedEvent(true)));
        findViewById(R.id.start_privacy_disagree).setOnClickListener(v -> finish());
        EventBus.getDefault().register(this);
        if (AppSettings.getInstance().readStoredFlagDefaultFalse()) {
            onAgreementChanged(new AgreementChangedEvent(true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAgreementChanged(AgreementChangedEvent event) {
        if (event.agreed && !isFinishing()) {
            AppConfigSyncManager.getInstance().processPending();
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
