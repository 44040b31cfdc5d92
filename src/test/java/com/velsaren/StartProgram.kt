/*
 * Builds MainActivity with a launcher intent, or a VIEW intent on the given link, and runs the
 * main looper in small steps until the time is up. It then copies the window's pixels and walks
 * every Compose semantics tree under the decor view to gather its texts. Both results go to the
 * folder named by velsaren.out, or target if that is unset.
 */
package com.velsaren

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.view.PixelCopy
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The program's start (README): the backend stand-in, then VelsarenApp and MainActivity under Robolectric,
 * opening -Dvelsaren.link if given; after -Dvelsaren.seconds (default 8) of running it saves the screen to
 * target/start-screen.png and the texts shown to target/start-texts.txt. Not part of `mvn test`.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = TestApp::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        // A blank value counts as unset, so -Dvelsaren.link= starts the app normally.
        val link = System.getProperty("velsaren.link")?.takeIf { it.isNotBlank() }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setAction replaces MAIN, but the LAUNCHER category added above stays on the intent.
        if (link != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The default "8" puts the end 8000 ms from now; a value that is not a whole number
        // throws.
        val end = System.currentTimeMillis() + 1000L * (System.getProperty("velsaren.seconds") ?: "8").toLong()
        while (System.currentTimeMillis() < end) {
            // Each turn moves the paused looper's clock 50 ms and runs due tasks, while the 20 ms
            // sleep lets background threads such as HTTP progress; looper time can run up to 2.5
            // times faster than the wall clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val root = controller.get().window.decorView
        val out = File(System.getProperty("velsaren.out") ?: "target").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        var copied = false
        // The callback is posted to the main looper, so the loop below has to keep idling it or
        // copied never turns true.
        PixelCopy.request(controller.get().window, bitmap, { copied = true }, Handler(Looper.getMainLooper()))
        while (!copied) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        File(out, "start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[$it]" }
            node.children.forEach(::walk)
        }
        fun views(v: View) {
            // Each Compose root adds its unmerged tree, so texts of children merged into a button
            // are listed one by one.
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(root)
        File(out, "start-texts.txt").writeText(texts.joinToString("\n") + "\n")
        println("start: screen ${File(out, "start-screen.png")}, texts ${File(out, "start-texts.txt")}:\n" + texts.joinToString("\n"))
    }
}
