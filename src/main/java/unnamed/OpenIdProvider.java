/*
 * Combines three checker interfaces whose answers all come from one mutable enabled flag, while
 * variant records which constructor made the instance. One constructor sets enabled by reading
 * bits from a chunk's first bytes against a header. getOaid lazily records whether a provider
 * package is installed, then, off the main thread, binds to its service and asks it for an
 * identifier. ENABLED and DISABLED are shared variant-0 instances.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.nio.ByteBuffer;

public final class OpenIdProvider implements SupportedChecker, FeatureChecker, AvailabilityChecker {
  public static final OpenIdProvider ENABLED = new OpenIdProvider(0, true);
  public static final OpenIdProvider DISABLED = new OpenIdProvider(0, false);
  public final int variant;

  /**
   * Reads at most four bytes through a read-only view, so the chunk buffer's position is
   * unchanged. Chunk types other than 3 and 6 fail checkArgument. Each header flag checked below
   * ends parsing with FormatException when it holds the unsupported value.
   */
  public OpenIdProvider(HeaderSpec header, ByteChunk chunk) throws FormatException {
    this.variant = 1;
    boolean z = true;
    int i = chunk.type;
    ByteBuffer buffer = chunk.buffer;
    Preconditions.checkArgument(i == 6 || i == 3);
    int dwordSize = Math.min(4, buffer.remaining());
    final byte[] bytes = new byte[dwordSize];
    buffer.asReadOnlyBuffer().get(bytes);
    BitReader reader = new BitReader(bytes, dwordSize);
    if (header.reducedHeader) {
      throw new FormatException();
    }
    // A leading 1 bit disables at once. Otherwise a two-bit field and a flag bit decide how much
    // more is read, and a clear flag bit enables without further reads.
    if (reader.readBit()) {
      this.enabled = false;
    } else {
      int obfuscationTypePos = reader.readBits(2);
      boolean versionUi = reader.readBit();
      if (header.decoderModelInfoPresent) {
        throw new FormatException();
      }
      if (!versionUi) {
        this.enabled = true;
      } else {
        boolean obfuscationType;
        // For field values 0 and 3 this bit is taken as true instead of being read.
        if (obfuscationTypePos == 3 || obfuscationTypePos == 0) {
          obfuscationType = true;
        } else {
          obfuscationType = reader.readBit();
        }

        reader.skipBit();
        if (!header.screenContentToolsAllowed) {
          throw new FormatException();
        }
        if (reader.readBit()) {
          if (!header.integerMvAllowed) {
            throw new FormatException();
          }
          reader.skipBit();
        }
        if (header.frameIdNumbersPresent) {
          throw new FormatException();
        }
        if (obfuscationTypePos != 3) {
          reader.skipBit();
        }

        reader.skipBits(header.orderHintBits);
        if (obfuscationTypePos != 2
            && obfuscationTypePos != 0
            && !obfuscationType) {
          reader.skipBits(3);
        }

        // Field values 1 and 2 read an 8-bit id; other values default to 255. Only an id of 0
        // disables, so with field 0 the id is 255 and enabled ends true.
        int targetTypeId = obfuscationTypePos != 3 && obfuscationTypePos != 0
            ? reader.readBits(8)
            : 255;
        this.enabled = targetTypeId == 0 ? false : z;
      }
    }
  }

  @Override
  public boolean isSupported(UbCheck uni) {
    return enabled;
  }

  public boolean enabled;

  public void setEnabled(boolean enabled) {
    if (this.enabled == enabled) {
      return;
    }
    this.enabled = enabled;
  }

  @Override
  public boolean isAvailable() {
    return enabled;
  }

  @Override
  public String toString() {
    switch (variant) {
      case 0:
        // Variant 0 reports the inverse of enabled; other variants use Object's format.
        return "IncorrectFragmentation{expected=" + !enabled + "}";
      default:
        return super.toString();
    }
  }

  @Override
  public String getOaid(Context context) {
    // A null context returns null, and so does a context whose package check found no provider.
    if (context != null) {
      // The first call on a disabled instance probes once: the provider counts as supported when
      // its package is installed with a version code of at least 1, and a missing package leaves
      // it unsupported. Both results go into static AndroidCompat fields shared by all instances.
      // enabled is then set, so later calls skip the probe.
      if (!enabled) {
        OpenIdClient client = OpenIdLocks.CLIENT;
        Context applicationContext = context.getApplicationContext();
        client.getClass();
        boolean isSupported = false;
        try {
          PackageInfo info = applicationContext.getPackageManager().getPackageInfo("com.heytap.openid", 0);
          isSupported = Build.VERSION.SDK_INT >= 28 ? info != null && info.getLongVersionCode() >= 1L : info != null && info.versionCode >= 1;
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
        AndroidCompat.debugMode = isSupported;
        AndroidCompat.enabled = true;
        enabled = true;
      }
      boolean initialized = AndroidCompat.enabled;
      if (!initialized) {
        throw new RuntimeException("SDK Need Init First!");
      }
      if (AndroidCompat.debugMode) {
        if (!initialized) {
          throw new RuntimeException("SDK Need Init First!");
        }
        OpenIdClient client = OpenIdLocks.CLIENT;
        Context applicationContext = context.getApplicationContext();
        String oaid;
        synchronized (client) {
          // Binding blocks while waiting, so calls from the main thread are refused with
          // IllegalStateException.
          if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot run on MainThread");
          }
          // With no bound service, it binds and waits up to 3000 ms on the client lock. If the
          // service is still missing afterwards, the result is an empty string.
          if ((OpenIdService) client.service == null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
            intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
            if (applicationContext.bindService(intent, (OpenIdConnection) client.connection, 1)) {
              synchronized (client.lock) {
                try {
                  client.lock.wait(3000L);
                } catch (InterruptedException e) {
                  e.printStackTrace();
                }
              }
            }
            if ((OpenIdService) client.service == null) {
              oaid = "";
            } else {
              try {
                oaid = client.getOaid(applicationContext);
              } catch (RemoteException e) {
                e.printStackTrace();
                oaid = "";
              }
            }
          } else {
            try {
              // A failing remote call also yields an empty string rather than an exception.
              oaid = client.getOaid(applicationContext);
            } catch (RemoteException e) {
              e.printStackTrace();
              oaid = "";
            }
          }
        }
        return oaid;
      }
    }
    return null;
  }

  /**
   * The shared constants use variant 0, the chunk constructor uses 1, and the remaining two
   * constructors use 4 and 5.
   */
  public OpenIdProvider(int variant, boolean enabled) {
    this.variant = variant;
    this.enabled = enabled;
  }

  public OpenIdProvider(Context context, Looper looper) {
    this.variant = 4;
    new AppContextHolder(context.getApplicationContext());
    new HandlerExecutor(new Handler(looper, null));
    Looper mainLooper = Looper.getMainLooper();
    new HandlerExecutor(new Handler(mainLooper, null));
  }

  public OpenIdProvider() {
    this.variant = 5;
  }
}
