package com.evraria.module_main

import android.os.Looper
import android.widget.TextView
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.room.ScanDataBase
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Runs the main looper until the condition holds (30 s at most). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // idleFor moves only Robolectric's clock; the real sleep lets other threads get on.
        Thread.sleep(10)
    }
}

fun waitForToast(text: String) = waitUntil {
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text
}

/** A new database for each test: Robolectric closes the databases of the one before. */
fun newDataBase() {
    // Clears the private static field instance by reflection, so the next getDataBase call doesn't
    // return the closed database.
    ScanDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** Stores a record through the app's own DAO and gives its id. */
fun store(entity: ScanEntity): Int = runBlocking { ScanDataBase.getDataBase().dao().insertScan(entity).toInt() }

/** A PNG file with lines of black text on a background. */
fun textPicture(dir: File, background: Color, textColor: Color, vararg lines: String): File {
    // The height is 100 plus 90 per line: one line gives 190, two give 280.
    val image = BufferedImage(640, 100 + 90 * lines.size, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = background
    g.fillRect(0, 0, image.width, image.height)
    g.color = textColor
    g.font = Font(Font.SANS_SERIF, Font.BOLD, 60)
    lines.forEachIndexed { i, line -> g.drawString(line, 40, 110 + 90 * i) }
    g.dispose()
    return File(dir, "picture${System.nanoTime()}.png").also { ImageIO.write(image, "png", it) }
}
