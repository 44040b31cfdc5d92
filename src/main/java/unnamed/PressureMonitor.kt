/*
 * Samples device pressure every two seconds without end and emits the maximum of the RAM, thermal,
 * CPU, I/O and disk levels to the collector. Each level comes from
 * MediaCodecAdapterFactory.toPressureLevel given two flags, the looser threshold first and the
 * tighter second. CPU and I/O prefer PSI files under /proc/pressure. When no PSI reading is
 * available, timing hints stand in: the previous delay's oversleep for CPU and the duration of the
 * StatFs call for I/O. One StatFs object is kept and restat'd across rounds.
 */
package unnamed

import kotlin.Unit
import android.app.ActivityManager
import android.os.Build
import android.os.PowerManager
import android.os.StatFs
import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.min

class PressureMonitor(
    val host: MediaCodecAdapterFactory,
    val activityManager: ActivityManager,
) : suspend (FlowCollector<PressureLevel>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<PressureLevel>) {
        val context = host.context
        val powerManager = context.getSystemService(PowerManager::class.java)
        val memoryInfo = ActivityManager.MemoryInfo()
        val filesPath = context.getDataDir().absolutePath
        val buf = ByteArray(256)
        // A PSI file is no longer read once a read of it has failed
        var monitorIo = true
        var monitorCpu = true
        var statsIo: StatFs? = null
        // How late the previous delay woke up; hints at CPU load when PSI is unavailable
        var delayLagMs = 0L

        while (true) {
            activityManager.getMemoryInfo(memoryInfo)
            val threshold = memoryInfo.threshold
            // With a threshold of 200 MB, free memory at or below 300 MB sets the first flag, and
            // free memory at or below 200 MB, or lowMemory, sets the second; a zero threshold
            // leaves only lowMemory.
            val ramV2 = MediaCodecAdapterFactory.toPressureLevel(
                threshold > 0 && memoryInfo.availMem <= threshold + (threshold / 2),
                memoryInfo.lowMemory || threshold > 0 && memoryInfo.availMem <= threshold,
            )
            val thermalRaw = if (Build.VERSION.SDK_INT >= 29 && powerManager != null) {
                powerManager.getCurrentThermalStatus()
            } else {
                0
            }
            val thermalLevel = MediaCodecAdapterFactory.toPressureLevel(
                thermalRaw >= 2,
                thermalRaw >= 3,
            )
            val cpuPressureLevel = if (monitorCpu) {
                val reading = MediaCodecAdapterFactory.readPressure("/proc/pressure/cpu", buf, false)
                monitorCpu = reading != null
                reading
            } else {
                null
            }
            val fallbackCpuLevel = cpuPressureLevel ?: MediaCodecAdapterFactory.toPressureLevel(
                delayLagMs >= 50L,
                delayLagMs >= 150L,
            )
            val ioPressureLevel = if (monitorIo) {
                val reading = MediaCodecAdapterFactory.readPressure("/proc/pressure/io", buf, true)
                monitorIo = reading != null
                reading
            } else {
                null
            }
            val monotonicNow = SystemClock.elapsedRealtimeNanos()
            // On IllegalArgumentException the cached StatFs is dropped so the next round builds a
            // new one, and disk pressure stays NORMAL for this round.
            val currentStat = try {
                val stat = statsIo
                if (stat != null) {
                    stat.restat(filesPath)
                    stat
                } else {
                    StatFs(filesPath).also { statsIo = it }
                }
            } catch (_: IllegalArgumentException) {
                statsIo = null
                null
            }
            // Time spent in the StatFs call, used as an I/O hint when PSI is unavailable
            val slowReadMs = (SystemClock.elapsedRealtimeNanos() - monotonicNow) / 1000000L
            var diskPressureV2 = PressureLevel.NORMAL
            if (currentStat != null) {
                // Limits are the smaller of 5% of total or 524288000 bytes, and of 1% of total or
                // 104857600 bytes; a 4,000,000,000-byte volume gives limits of 200,000,000 and
                // 40,000,000 bytes.
                diskPressureV2 = MediaCodecAdapterFactory.toPressureLevel(
                    currentStat.availableBytes <= min(
                        currentStat.totalBytes / 20L,
                        524288000L,
                    ),
                    currentStat.availableBytes <= min(
                        currentStat.totalBytes / 100L,
                        104857600L,
                    ),
                )
            }
            // Both flags need a successful stat, so a failed StatFs call never raises the I/O
            // fallback.
            val ioStatLevel = ioPressureLevel ?: MediaCodecAdapterFactory.toPressureLevel(
                currentStat != null && slowReadMs >= 25L,
                currentStat != null && slowReadMs >= 100L,
            )
            val thermalLevelInt = maxOf(thermalLevel, fallbackCpuLevel)
            val currentMaxLevel = maxOf(ramV2, thermalLevelInt)
            val maxDescLevel = maxOf(diskPressureV2, ioStatLevel)
            val finalMaxLevel = maxOf(currentMaxLevel, maxDescLevel)
            collector.emit(finalMaxLevel)
            // If delay(2000) returns 70 ms late, the next round's CPU fallback sets only its first
            // flag (at 50 ms), not the second (at 150 ms).
            val expectedWakeMs = SystemClock.uptimeMillis() + 2000L
            delay(2000L)
            delayLagMs = SystemClock.uptimeMillis() - expectedWakeMs
        }
    }
}
