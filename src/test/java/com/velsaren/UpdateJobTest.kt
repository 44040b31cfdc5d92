/*
 * Drives the app's UpdateFlow against the backend stub's manifest: a manual check followed by
 * download and install through a PackageInstaller session, a missing install permission that
 * brings up a prompt, and a minimum-version header that makes the update required. State is read
 * from updates.state() after waitFor turns the main looper, because checks and downloads finish in
 * background work. The install test plays the installer's part: it marks the session as succeeding
 * in Robolectric's shadow and sends the status through the app's PendingIntent for
 * UpdateInstallReceiver.
 */
package com.velsaren

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velsaren.TestApp.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DownloadResult
import unnamed.InstallSessionRegistry
import unnamed.UpdateFlow

@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class)
class UpdateJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<VelsarenApp>()
    private val updates: UpdateFlow get() = app.updates

    private fun checkNow() {
        // Returns once the state stops reporting checking, within waitFor's 30 second limit.
        updates.refresh(true)
        waitFor { !updates.state().checking }
    }

    @Test
    fun manualCheckThenDownloadVerifyAndInstallThroughTheSession() {
        checkNow()
        assertEquals(1796172771L, updates.state().target!!.versionCode)
        // With installs allowed, install() goes on to download instead of asking for the
        // permission as the second test does.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        updates.install()
        waitFor { InstallSessionRegistry.waiters.isNotEmpty() }
        // The first key is taken as the session that install() opened.
        val sessionId = InstallSessionRegistry.waiters.keys.first()
        // Once the session is committed, the device's installer sends its status through the app's PendingIntent.
        waitFor { runCatching { shadowOf(app.packageManager.packageInstaller).setSessionSucceeds(sessionId) }.isSuccess }
        val status = Intent().putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId)
            .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
        // FLAG_NO_CREATE only looks up the app's existing PendingIntent with this request code,
        // action and receiver; it returns null otherwise, so !! fails the test. Because the intent
        // is mutable, send fills the status extras into it.
        PendingIntent.getBroadcast(app, sessionId, Intent(app, UpdateInstallReceiver::class.java).setAction("com.velsaren.UPDATE_INSTALL_STATUS"),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!.send(app, 0, status)
        waitFor { updates.state().result != null }
        assertEquals(DownloadResult.Installed, updates.state().result)
    }

    @Test
    fun installerPermissionMissingAsksForIt() {
        // Without the permission to install, the offer's Download asks for it before downloading.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.await(hasText("Version 1.22.0 is available."))
            rule.onNodeWithText("Download").performClick()
            rule.await(hasText("Allow installs"))
            assertEquals(true, updates.state().permissionPrompt)
            assertEquals(null, updates.state().result)
        }
    }

    @Test
    fun minimumVersionHeaderMakesTheUpdateRequired() {
        TestApp.stub.setMinAndroidVersionCode(5000)
        try {
            updates.startObserving()
            // Any API response now carries the header (here the call the app makes at start).
            val client = unnamed.ServiceLocator.httpClient.value
            // execute() blocks, so the call runs on its own thread while waitFor keeps the main
            // looper turning for the state updates.
            Thread { client.newCall(okhttp3.Request.Builder().url(unnamed.ServiceLocator.baseUrl).build()).execute().close() }.start()
            waitFor { updates.state().required && updates.state().target != null }
        } finally {
            // Reset in finally, since the stub is shared by every test of the run.
            TestApp.stub.setMinAndroidVersionCode(null)
        }
    }
}
