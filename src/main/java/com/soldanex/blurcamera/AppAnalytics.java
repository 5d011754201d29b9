/*
 * Application subclass that installs multidex once the base context is attached. In onCreate it
 * registers a kit, initializes Firebase, enables a feature toggle, initializes an SDK, starts a
 * push service in notification display mode and then replaces the StrictMode VM policy.
 */
package com.soldanex.blurcamera;

import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;

import unnamed.AppKit;
import unnamed.FeatureToggle;
import unnamed.KitRegistry;
import unnamed.PushService;
import unnamed.SdkInitializer;

public class AppAnalytics extends MultiDexApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KitRegistry.register(this, new AppKit());
        FirebaseApp.initializeApp(this);
        FeatureToggle.setEnabled(true);
        SdkInitializer.initialize(this);
        PushService.Builder builder = PushService.newBuilder(this);
        builder.setDisplayOption(PushService.DisplayOption.Notification);
        builder.setFlag(true);
        builder.init();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());
    }
}
