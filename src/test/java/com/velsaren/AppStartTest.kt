package com.velsaren

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.AppInfo

@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class AppStartTest {
    @Test
    fun startSetsUpSentryStoresAndUpdatesAgainstTheStandIn() {
        val app = ApplicationProvider.getApplicationContext<VelsarenApp>()
        assertNotNull(app.preferencesManager)
        assertNotNull(app.updates)
        assertNotNull(AppInfo.deviceId)
        // An error reported from the app reaches the stand-in's Sentry endpoint, scrubbed.
        io.sentry.Sentry.captureMessage("start check")
        io.sentry.Sentry.flush(5000)
        assertTrue(TestApp.stub.sentryEnvelopes().any { it.contains("start check") })
        // The warm-up request to the API names the app's version and the device.
        TestApp.waitFor { TestApp.stub.rootHeader("X-Device-Id") != null }
        assertEquals(AppInfo.deviceId, TestApp.stub.rootHeader("X-Device-Id"))
        assertEquals(AppInfo.appVersion, TestApp.stub.rootHeader("X-App-Version"))
    }
}
