/*
 * Robolectric tests that open the app's coding, decode and hot screens against a loopback HTTP
 * server from SkywalkerServer, then check what each screen shows, toasts and stores in the scan
 * database. Before each test a server starts on a free port and its URL goes into the
 * skywalker.url property; after the test both are undone. A screen is opened through its start
 * method on the plain host activity, and the host's shadow hands back the intent used to build the
 * real activity. Results are awaited by polling stored and latest inside waitUntil, and the
 * hundreds digit of a config picks the DAO query that holds its records.
 */
package com.evraria.module_main

import android.provider.MediaStore
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup
import com.evraria.module_main.activity.MainCodingActivity
import com.evraria.module_main.activity.MainDecodeActivity
import com.evraria.module_main.activity.MainHotActivity
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.room.ScanDataBase
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.client.j2se.BufferedImageLuminanceSource
import com.google.zxing.client.j2se.MatrixToImageWriter
import com.google.zxing.common.HybridBinarizer
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import skywalker.SkywalkerServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    private val dao = ScanDataBase.getDataBase().dao()

    /**
     * A plain activity that only serves as the caller of each screen's start method, so its shadow
     * records the intent that start builds.
     */
    private val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    private lateinit var server: HttpServer

    /**
     * JUnit makes a new instance of this class for each test method, so the database singleton is
     * cleared once per test.
     */
    init {
        newDataBase()
    }

    @Before
    fun startService() {
        // Port 0 lets the system choose a free port, so the URL has to be built from the address
        // the server actually bound.
        server = SkywalkerServer.start(0)
        System.setProperty("skywalker.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopService() {
        server.stop(0)
        // Clearing the property keeps the next test from seeing the port of a server that is
        // already stopped.
        System.clearProperty("skywalker.url")
    }

    private fun stored(config: Int): List<ScanEntity> = runBlocking {
        val dao = ScanDataBase.getDataBase().dao()
        // Integer division picks the query: 101 / 100 = 1 gives the home query, 200 / 100 = 2 the
        // hot query, and 300, 301 and 302 fall to the use query; the filter then keeps 101 and 102
        // apart within the home query.
        when (config / 100) {
            1 -> dao.queryHomeScan()
            2 -> dao.queryHotScan()
            else -> dao.queryUseScan()
        }.first().filter { it.scanConfig == config }
    }

    /**
     * The first record the query returns for that exact config, or null while there is none; which
     * record comes first is up to the DAO's ordering.
     */
    private fun latest(config: Int): ScanEntity? = stored(config).firstOrNull()

    /** Opens MainDecodeActivity on the picture as the launcher does, and gives the text it shows and stores. */
    private fun decode(config: Int, picture: File): String {
        MainDecodeActivity.start(host, config, picture.path)
        // nextStartedActivity takes the intent that start recorded on the host, so the screen is
        // built with the extras the launcher sets.
        val activity = Robolectric.buildActivity(MainDecodeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Polls until a record for the config exists, failing after waitUntil's 30 seconds.
        waitUntil { latest(config) != null }
        val record = latest(config)!!
        assertEquals(picture.path, record.imagePath)
        assertEquals(record.content, activity.binding.etText.text.toString())
        return record.content
    }

    /**
     * nanoTime in the file name keeps two pictures made in the same test from overwriting each
     * other.
     */
    private fun picture(image: BufferedImage) = File(app.cacheDir, "p${System.nanoTime()}.png").also { ImageIO.write(image, "png", it) }

    private fun code(format: BarcodeFormat, text: String, width: Int, height: Int) =
        picture(MatrixToImageWriter.toBufferedImage(MultiFormatWriter().encode(text, format, width, height)))

    @Test
    fun qrMakerShowsSavesAndStoresTheCode() {
        val activity = Robolectric.buildActivity(MainCodingActivity::class.java).setup().get()
        activity.binding.etText.setText("扫码 hello 123")
        activity.binding.tvStart.performClick()
        // Both the stored record and the shown image are awaited, because either one can arrive
        // after the other.
        waitUntil { latest(100) != null && activity.binding.ivCoding.drawable != null }
        val record = latest(100)!!
        assertEquals("扫码 hello 123", record.content)
        val saved = ImageIO.read(File(record.imagePath))
        // Reading the saved file back with ZXing checks that the stored image really holds the
        // text, Chinese characters included.
        val read = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(BufferedImageLuminanceSource(saved))))
        assertEquals("扫码 hello 123", read.text)

        (activity.binding.titleBar.getChildAt(2) as TextView).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitForToast("已保存至相册")
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
            .use { assertEquals(1, it.count) }
    }

    @Test
    fun readsQrCodeAndBarcode() {
        // The server reports the QR type as ResultParser's type name in lower case, here uri, and
        // the screen is expected to add the two labels and the line break.
        assertEquals("二维码类型：uri\n二维码内容：https://example.com/a",
            decode(101, code(BarcodeFormat.QR_CODE, "https://example.com/a", 300, 300)))
        assertEquals("20240102", decode(102, code(BarcodeFormat.CODE_128, "20240102", 400, 120)))
    }

    @Test
    fun requestOfADestroyedScreenReachesNothing() {
        MainDecodeActivity.start(host, 101, code(BarcodeFormat.QR_CODE, "late", 300, 300).path)
        val screen = Robolectric.buildActivity(MainDecodeActivity::class.java, shadowOf(host).nextStartedActivity).create()
        val model = screen.get().model
        // The screen is destroyed after create alone, while its model is still held for the checks
        // at the end.
        screen.destroy()
        // A request made after the screen was recreated ends with the new screen.
        val recreated = Robolectric.buildActivity(MainCodingActivity::class.java).setup().recreate()
        recreated.get().binding.etText.setText("late")
        recreated.get().binding.tvStart.performClick()
        recreated.destroy()
        // A real-time wait that gives any request time to return, followed by idling the main
        // looper so that anything posted back would run before the checks.
        Thread.sleep(3_000)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, model.codeDecodeContent.value)
        assertEquals(null, model.toast.value)
        assertEquals(null, recreated.get().model.codingContent.value)
    }

    @Test
    fun recreatedScreensShowTheirResultWithoutStoringItAgain() {
        MainHotActivity.start(host, 200, textPicture(app.cacheDir, Color.WHITE, Color.BLACK, "A").path)
        val hot = Robolectric.buildActivity(MainHotActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        MainDecodeActivity.start(host, 101, code(BarcodeFormat.QR_CODE, "again", 300, 300).path)
        val decode = Robolectric.buildActivity(MainDecodeActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val coding = Robolectric.buildActivity(MainCodingActivity::class.java).setup()
        coding.get().binding.etText.setText("again")
        coding.get().binding.tvStart.performClick()
        // Configs 200, 101 and 100 each go to a different query, so all three screens must have
        // stored before any of them is recreated.
        waitUntil { latest(200) != null && latest(101) != null && latest(100) != null }
        hot.recreate()
        decode.recreate()
        coding.recreate()
        waitUntil { hot.get().binding.rvContent.childCount == 1 && coding.get().binding.ivCoding.drawable != null }
        assertEquals(latest(101)!!.content, decode.get().binding.etText.text.toString())
        // This wait gives a recreated screen time to store a second record, which the count below
        // would catch as a 2.
        Thread.sleep(2_000)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 1, 1), listOf(200, 101, 100).map { stored(it).size })
    }

    @Test
    fun readsTextLines() {
        assertEquals("HELLO WORLD\nSECOND LINE",
            decode(300, textPicture(app.cacheDir, Color.WHITE, Color.BLACK, "HELLO WORLD", "SECOND LINE")))
    }

    @Test
    fun readsPlateColourAndNumber() {
        // The background Color(0, 60, 200) is exactly the server's blue plate colour, so most
        // pixels vote blue and the screen shows 蓝色.
        assertEquals("车牌颜色：蓝色\n车牌号：AB12345",
            decode(301, textPicture(app.cacheDir, Color(0, 60, 200), Color.WHITE, "AB12345")))
    }

    @Test
    fun readsNumbers() {
        // One line with a wide gap: tesseract in sparse mode gives 123 and 456 as separate words,
        // and each numeric word becomes its own entry, hence two lines.
        assertEquals("123\n456", decode(302, textPicture(app.cacheDir, Color.WHITE, Color.BLACK, "123    456")))
    }

    /**
     * Opens the hot screen the same way decode does, but returns at once without waiting for a
     * result.
     */
    private fun recognise(config: Int, picture: File): MainHotActivity {
        MainHotActivity.start(host, config, picture.path)
        return Robolectric.buildActivity(MainHotActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun recognitionShowsRowsAndStoresThem() {
        val picture = textPicture(app.cacheDir, Color.WHITE, Color.BLACK, "A")
        // One line of text makes a 640 by 190 picture (100 + 90 × 1), and the server names each
        // entry after that size; the text pixels make trust 50, shown as 相似度：50.
        for ((config, name) in listOf(200 to "姓名：640x190", 201 to "宠物名字：640x190", 202 to "植物名字：640x190")) {
            val list = recognise(config, picture).binding.rvContent
            waitUntil { latest(config) != null && list.childCount == 1 }
            // The second child of the first row holds the row's fields as TextViews.
            val fields = (list.getChildAt(0) as ViewGroup).getChildAt(1) as LinearLayout
            val rows = (0 until fields.childCount).map { (fields.getChildAt(it) as TextView).text.toString() }
            assertEquals(listOf("相似度：50", name), rows.filter { it.startsWith("相似度") || it == name })
            assertEquals(picture.path, latest(config)!!.imagePath)
        }
    }

    @Test
    fun oneColourPictureIsUnknown() {
        // A new TYPE_INT_RGB image is all black, so every pixel matches the first one and the
        // server returns trust 0.
        val image = BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB)
        recognise(202, picture(image))
        waitForToast("未知图像")
    }

    @Test
    fun unreadablePictureToastsTheServiceError() {
        // No QR code can be found in an all-black picture, so the server answers code 250, and the
        // toast is expected to add ，无法识别 to the server's message.
        decodeFails(101, picture(BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB)))
        waitForToast("数据查询或转换失败，无法识别")
    }

    @Test
    fun serviceOutOfReachToastsTheFailure() {
        // The server is stopped before the screen opens, so the request cannot connect at all.
        server.stop(0)
        decodeFails(300, textPicture(app.cacheDir, Color.WHITE, Color.BLACK, "TEXT"))
        // Only checks that some toast appeared; its text is not compared.
        waitUntil { android.widget.Toast::class.java.isInstance(org.robolectric.shadows.ShadowToast.getLatestToast()) }
    }

    private fun decodeFails(config: Int, picture: File) {
        MainDecodeActivity.start(host, config, picture.path)
        // Opens the screen without waiting for a record, since a failing case is expected to store
        // none.
        Robolectric.buildActivity(MainDecodeActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }
}
