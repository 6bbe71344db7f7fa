/*
 * Robolectric tests of the launcher: the app info set at startup, the tool entries with the
 * screens and codes they open, the history lists, the privacy page and the permission dialog.
 * newDataBase runs before the launcher is built, and each test gets its own launcher taken through
 * setup.
 */
package com.evraria.module_main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evraria.koreandrama.PrivacyData
import com.evraria.lib_base.activity.PrivacyWebActivity
import com.evraria.lib_base.constants.AppConfigInfo
import com.evraria.lib_base.constants.SwitchConfig
import com.evraria.module_main.activity.MainActivity
import com.evraria.module_main.activity.MainCodingActivity
import com.evraria.module_main.activity.MainDecodeActivity
import com.evraria.module_main.activity.MainHotActivity
import com.evraria.module_main.adapter.MainWordHistoryAdapter
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.fragment.MainHotFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    /**
     * Init blocks and property initializers run in declaration order, so this runs before launcher
     * below.
     */
    init {
        newDataBase()
    }

    /**
     * JUnit makes a new instance per test, so each test gets a freshly created, started and
     * resumed launcher.
     */
    private val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startsWithAppInfoAndTheRecognitionHome() {
        // These values come from the application class at startup; the channel and debug flag are
        // set through BaseApplication.initNormalSdk.
        assertEquals("vivo", SwitchConfig.currentChannel)
        assertFalse(AppConfigInfo.APP_DEBUG)
        assertEquals("扫码查查条形码", AppConfigInfo.APP_NAME)
        // tvStar belongs to MainHotFragment's layout and is found through the activity once the
        // fragment is added to flHot.
        assertTrue(launcher.supportFragmentManager.findFragmentById(R.id.flHot) is MainHotFragment)
        assertEquals("明星识别", launcher.findViewById<TextView>(R.id.tvStar)!!.text.toString())
    }

    /** Picks the picture for the tool entry and gives the screen that opens. */
    private fun pick(entry: Int, picture: File): Intent {
        // The click starts the picker for a result, which the shadow records. Feeding back
        // RESULT_OK with a file Uri then makes the screen open the next activity.
        launcher.findViewById<TextView>(entry)!!.performClick()
        val pick = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        return shadowOf(launcher).nextStartedActivity
    }

    @Test
    fun toolEntriesOpenTheirScreensWithThePickedPicture() {
        launcher.binding.tvCoding.performClick()
        assertEquals(MainCodingActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)

        // One byte is enough, because only the path is checked, not the picture.
        val picture = File(launcher.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1)) }
        // tvPet sits in MainHotFragment, so its result reaches the fragment and opens
        // MainHotActivity; the other two go through MainActivity to MainDecodeActivity.
        for ((entry, screen, code) in listOf(
            Triple(R.id.tvCar, MainDecodeActivity::class.java, 301),
            Triple(R.id.tvDecode, MainDecodeActivity::class.java, 101),
            Triple(R.id.tvPet, MainHotActivity::class.java, 201)
        )) {
            val opened = pick(entry, picture)
            assertEquals(screen.name, opened.component!!.className)
            assertEquals(code, opened.getIntExtra("DECODE_CONFIG_KEY", 0))
            assertEquals(picture.path, opened.getStringExtra("DECODE_PATH_KEY"))
        }
    }

    private fun shown(list: Int): List<Int> =
        (launcher.findViewById<RecyclerView>(list)!!.adapter as MainWordHistoryAdapter).dataList.map { it.scanConfig }

    @Test
    fun newRecordsShowInTheirFamilysHistory() {
        // Stored out of time order: the home list must show 100 (time 4000) before 102 (time
        // 1000), while 301 and 202 go to their own lists.
        store(ScanEntity(102, "", "1", 1_000))
        store(ScanEntity(301, "", "2", 2_000))
        store(ScanEntity(202, "", "[]", 3_000))
        store(ScanEntity(100, "", "3", 4_000))
        // The Flow queries deliver asynchronously, so the test waits for all three lists to fill.
        waitUntil { shown(R.id.rvHome).size == 2 && shown(R.id.rvUse).size == 1 && shown(R.id.rvHis).size == 1 }
        assertEquals(listOf(100, 102), shown(R.id.rvHome))
        assertEquals(listOf(301), shown(R.id.rvUse))
        assertEquals(listOf(202), shown(R.id.rvHis))
    }

    @Test
    fun privacyPageShowsThePrivacyUrl() {
        launcher.binding.tvPrivacy.performClick()
        val intent = shadowOf(launcher).nextStartedActivity
        val page = Robolectric.buildActivity(PrivacyWebActivity::class.java, intent).setup().get()
        // The WebView is expected as the first child of the binding's root inside the content
        // frame.
        val webView = (page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        assertEquals(AppConfigInfo.APP_PRIVACY_URL, shadowOf(webView).lastLoadedUrl)
        assertTrue(AppConfigInfo.APP_PRIVACY_URL.startsWith("https://privacy.example/"))
    }

    @Test
    fun permissionEntryShowsEveryDescriptionInOrder() {
        launcher.binding.tvPermission.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("权限说明", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The message is every description in order, separated by a blank line.
        assertEquals(PrivacyData.permissionDescription.joinToString("\n\n"),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the dismissal run before isShowing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
