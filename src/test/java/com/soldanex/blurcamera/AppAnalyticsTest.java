/*
 * Checks that the application Robolectric builds for the test is AppAnalytics, and that its
 * startup handed itself to each SDK it starts, as recorded in those classes' static fields.
 */
package com.soldanex.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FeatureToggle;
import unnamed.KitRegistry;
import unnamed.PushService;
import unnamed.SdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class AppAnalyticsTest {
    @Test
    public void appClassStartsTheSdksWithTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppAnalytics);
        assertSame(app, KitRegistry.context);
        assertSame(app, FirebaseApp.initializedWith);
        assertTrue(FeatureToggle.enabled);
        assertSame(app, SdkInitializer.context);
        // Push is also started to display as a notification, with its boolean flag set.
        assertSame(app, PushService.started.context);
        assertEquals(PushService.DisplayOption.Notification, PushService.started.displayOption);
        assertTrue(PushService.started.flag);
    }
}
