/*
 * Forwards package-installer status broadcasts to the callback registered for their session. An
 * intent with the UPDATE_INSTALL_STATUS action and a non-negative EXTRA_SESSION_ID looks up that
 * id in InstallSessionRegistry.sessions. Unknown sessions and all other intents are ignored.
 */
package com.velsaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.InstallCallback;
import unnamed.InstallSessionRegistry;

public final class UpdateInstallReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      // -1 stands for a missing extra and fails the sessionId >= 0 check.
      int sessionId = intent.getIntExtra("android.content.pm.extra.SESSION_ID", -1);
      if (sessionId >= 0 && Intrinsics.areEqual(intent.getAction(), "com.velsaren.UPDATE_INSTALL_STATUS")) {
         ConcurrentHashMap sessions = InstallSessionRegistry.sessions;
         InstallCallback callback = (InstallCallback) InstallSessionRegistry.sessions.get(sessionId);
         if (callback != null) {
            callback.onStatus(context, intent);
         }
      }
   }
}
