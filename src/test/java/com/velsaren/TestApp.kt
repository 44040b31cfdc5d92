package com.velsaren

import javax.net.ssl.HttpsURLConnection
import stubs.backend.BackendStub
import unnamed.Hosts
import unnamed.UpdateFlow

/** VelsarenApp as tests and the start command run it: every host it names points at the backend stand-in. */
class TestApp : VelsarenApp() {
    init {
        Hosts.apiBaseUrl = stub.apiBaseUrl()
        Hosts.legalBaseUrl = stub.legalBaseUrl()
        Hosts.sentryInitDsn = stub.sentryDsn()
        Hosts.sentryDsn = stub.sentryDsn()
        UpdateFlow.manifestUrl = stub.updateManifestUrl()
        Hosts.paypalOrigins = listOf(stub.origin())
        // The device trusts the stand-in's self-signed certificate (its HTTPS download host).
        HttpsURLConnection.setDefaultSSLSocketFactory(stub.sslContext().socketFactory)
    }

    companion object {
        /** Runs the main looper until [done] holds (background work such as HTTP runs meanwhile). */
        @JvmStatic
        fun waitFor(timeoutMs: Long = 30000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                org.robolectric.shadows.ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }

        /** One stand-in per test run; ServiceLocator keeps the first base URL it reads. */
        @JvmStatic
        val stub: BackendStub by lazy { BackendStub.start() }
    }
}
