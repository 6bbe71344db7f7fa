/*
 * Robolectric tests of the screens opened from stored records and of the list adapters. Records
 * are stored through store, and their id is handed to a screen's start method with a plain host
 * activity. The intent captured by the host's shadow then builds the real screen, and waitUntil
 * and waitForToast wait for asynchronous results. The last tests rebind one row holder to
 * different matches and compare an adapter's change reports with its rows.
 */
package com.evraria.module_main

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evraria.module_main.activity.MainCodingActivity
import com.evraria.module_main.activity.MainDecodeActivity
import com.evraria.module_main.activity.MainHotActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.evraria.lib_base.widget.BaseRvAdapter
import com.evraria.module_main.adapter.MainHotBotanyAdapter
import com.evraria.module_main.adapter.MainHotPetAdapter
import com.evraria.module_main.adapter.MainHotStarAdapter
import com.evraria.module_main.adapter.MainWordHistoryAdapter
import com.evraria.module_main.databinding.AdapterMainHotBinding
import com.evraria.module_main.databinding.AdapterMainWordHistoryBinding
import com.evraria.module_main.entity.BotanyContent
import com.evraria.module_main.entity.PetContent
import com.evraria.module_main.entity.StarContent
import com.evraria.module_main.entity.ScanEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        newDataBase()
    }

    /**
     * A plain activity used only to start screens, so that their intents can be read from its
     * shadow.
     */
    private val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    /**
     * A fresh 20×20 PNG per call, with nanoTime in the name, so screens can decode a real picture
     * from the path.
     */
    private fun savedPicture(): String {
        val file = File(app.cacheDir, "saved${System.nanoTime()}.png")
        FileOutputStream(file).use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun blankTextAsksForContentAndSavingNeedsACode() {
        val activity = Robolectric.buildActivity(MainCodingActivity::class.java).setup().get()
        // Whitespace only counts as empty: the start click must toast and leave ivCoding without a
        // picture.
        activity.binding.etText.setText("   ")
        activity.binding.tvStart.performClick()
        waitForToast("请输入编码内容")
        assertNull(activity.binding.ivCoding.drawable)

        (activity.binding.titleBar.getChildAt(2) as TextView).performClick()
        // The title bar's third child was just clicked with no code generated, which must give the
        // second toast.
        waitForToast("请先生成二维码")
    }

    @Test
    fun storedRecordReopensAndCopies() {
        val path = savedPicture()
        // A 3xx record with two lines of content; the id that store returns is what start takes.
        val id = store(ScanEntity(300, path, "第一行\n第二行"))
        MainDecodeActivity.start(host, id)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(MainDecodeActivity::class.java, intent).setup().get()
        waitUntil { activity.binding.etText.text.toString() == "第一行\n第二行" && activity.binding.ivCoding.drawable != null }

        activity.binding.tvCopy.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("第一行\n第二行", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        waitForToast("复制成功")
    }

    /**
     * Stores a record with a real picture and opens MainHotActivity on it.
     */
    private fun openHot(content: String, config: Int): MainHotActivity {
        val id = store(ScanEntity(config, savedPicture(), content))
        MainHotActivity.start(host, id)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(MainHotActivity::class.java, intent).setup().get()
    }

    private fun hotRows(content: String, config: Int): List<String> {
        val activity = openHot(content, config)
        val list = activity.binding.rvContent
        // Waits until the one match is both in the adapter and laid out as a child.
        waitUntil { list.adapter?.itemCount == 1 && list.childCount == 1 }
        val fields = (list.getChildAt(0) as ViewGroup).getChildAt(1) as LinearLayout
        return (0 until fields.childCount).map { (fields.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun storedRecognitionRecordsReopenAsRowsOfTheirFields() {
        // Configs 200, 201 and 202 read the content as star, pet and plant matches. Rows come in a
        // fixed order starting with the trust score, and pettype 1 is shown as a label rather than
        // as the number.
        assertEquals(listOf("相似度：80", "姓名：某人", "国籍：中国"),
            hotRows("""[{"trust":80,"name":"某人","nationality":"中国"}]""", 200))
        assertEquals(listOf("相似度：70", "宠物类型：犬类", "宠物名字：柴犬"),
            hotRows("""[{"trust":70,"pettype":1,"name":"柴犬"}]""", 201))
        assertEquals(listOf("相似度：60", "植物名字：月季", "植物纲：双子叶植物纲"),
            hotRows("""[{"trust":60,"name":"月季","class":"双子叶植物纲"}]""", 202))
    }

    @Test
    fun unknownMatchToastsAndAdSlotShowsPlaceholder() {
        // A trust of 0 must toast, and flAd is expected to hold one placeholder child.
        val activity = openHot("""[{"trust":0,"name":"x"}]""", 200)
        waitForToast("未知图像")
        assertEquals(1, activity.binding.flAd.childCount)
    }

    @Test
    fun historyRowShowsTitleDateAndOpensItsScreen() {
        // GregorianCalendar months start at 0, so this is 2024-01-02 03:04:05 local time.
        val time = java.util.GregorianCalendar(2024, 0, 2, 3, 4, 5).timeInMillis
        val parent = android.widget.FrameLayout(app)
        val adapter = MainWordHistoryAdapter(host)
        // The fifth value, 7 and then 8, is what the test expects the row click to pass as
        // DECODE_CONFIG_KEY, along with an empty path.
        adapter.refreshData(mutableListOf(ScanEntity(201, "", "[]", time, 7), ScanEntity(301, "", "x", time, 8)))
        val shadowApp = shadowOf(host)
        listOf(MainHotActivity::class.java, MainDecodeActivity::class.java).forEachIndexed { i, screen ->
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            val row = holder.itemView
            val name = row.findViewById<TextView>(com.evraria.module_main.R.id.tvName)!!.text.toString()
            // The title is a per-config label plus the date; the time row shows the full time to
            // the second.
            assertEquals(if (i == 0) "宠物识别 2024-01-02" else "车牌识别 2024-01-02", name)
            assertEquals("2024-01-02 03:04:05", row.findViewById<TextView>(com.evraria.module_main.R.id.tvTime)!!.text.toString())
            row.performClick()
            val started = shadowApp.nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            assertEquals(7 + i, started.getIntExtra("DECODE_CONFIG_KEY", 0))
            assertTrue(started.getStringExtra("DECODE_PATH_KEY")!!.isEmpty())
        }
    }

    @Test
    fun reboundResultRowsShowOnlyTheirOwnMatch() {
        val cover = savedPicture()
        val parent = android.widget.FrameLayout(app)
        val matches = listOf(
            """{"trust":80,"name":"甲","imageURL":"$cover","coverURL":"$cover"}""",
            """{"trust":0,"name":"丙"}""",
            """{"trust":70,"name":"乙"}"""
        )
        // Each adapter gets the same three matches, parsed into its own content type.
        for ((adapter, type) in listOf(MainHotStarAdapter(host) to StarContent::class.java,
            MainHotPetAdapter(host) to PetContent::class.java, MainHotBotanyAdapter(host) to BotanyContent::class.java)) {
            @Suppress("UNCHECKED_CAST")
            (adapter as BaseRvAdapter<Any, AdapterMainHotBinding>).refreshData(matches.map { GsonUtils.fromJson(it, type) }.toMutableList())
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
            val row = (holder as BaseRvAdapter.BaseRvViewHolder<*>).binding as AdapterMainHotBinding
            fun fields() = (0 until row.llTextContent.childCount).map { (row.llTextContent.getChildAt(it) as TextView).text.toString() }
            // One holder is bound to all three matches in turn, as RecyclerView does when it
            // recycles a row.
            adapter.bindViewHolder(holder, 0)
            waitUntil { row.ivCover.drawable != null }
            // Coming after a real match, trust 0 must toast, leave no field rows and clear the
            // cover drawn for the first match.
            adapter.bindViewHolder(holder, 1)
            waitForToast("未知图像")
            assertEquals(listOf<String>(), fields())
            assertNull(row.ivCover.drawable)
            // The third bind must show exactly one score row with 70 and one name row, with
            // nothing left over from the earlier binds.
            adapter.bindViewHolder(holder, 2)
            assertEquals(listOf("相似度：70"), fields().filter { it.startsWith("相似度") })
            assertEquals(1, fields().count { it.endsWith("：乙") })
        }
    }

    /** Gives a check that makes a change and then compares the rows with what a RecyclerView makes of the reports. */
    private fun reported(adapter: MainWordHistoryAdapter): (() -> Unit) -> Unit {
        // Data rows are view type 1 and stand for their entity, shifted by one when a header
        // exists; other rows stand for their type number.
        fun rows() = (0 until adapter.itemCount).map {
            val type = adapter.getItemViewType(it)
            if (type == 1) adapter.dataList[if (adapter.getHeaderView() != null) it - 1 else it] else type
        }
        // A mirror of the rows, kept up to date only from the adapter's change notifications, the
        // way a RecyclerView would track them.
        val seen = rows().toMutableList()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { seen.clear(); seen.addAll(rows()) }
            override fun onItemRangeInserted(start: Int, count: Int) = repeat(count) { seen.add(start + it, rows()[start + it]) }
            override fun onItemRangeRemoved(start: Int, count: Int) = repeat(count) { seen.removeAt(start) }
            override fun onItemRangeChanged(start: Int, count: Int) = repeat(count) { seen[start + it] = rows()[start + it] }
        })
        // Each check applies the change and then requires the mirror to match the rows rebuilt
        // from the adapter.
        return { change -> change(); assertEquals(rows(), seen) }
    }

    @Test
    fun loadedAndRemovedItemsAreReportedWhereTheyHappen() {
        val a = ScanEntity(300, "", "a")
        val row = { AdapterMainWordHistoryBinding.inflate(android.view.LayoutInflater.from(host)) }
        val adapter = MainWordHistoryAdapter(host)
        val check = reported(adapter)
        // Loads, removals, a footer and a header are mixed, so each change must be reported at the
        // positions it affects, including after a header shifts the data down by one.
        check { adapter.addLoadItem(mutableListOf(a, a.copy(content = "b"))) }
        check { adapter.addLoadItem(mutableListOf(a.copy(content = "c"), a.copy(content = "d"))) }
        repeat(4) { check { adapter.removeLoadItem() } }
        check { adapter.setFooterView(row()) }
        check { adapter.addLoadItem(mutableListOf(a)) }
        check { adapter.setHeaderView(row()) }
        check { adapter.addLoadItem(mutableListOf(a.copy(content = "e"))) }
        repeat(2) { check { adapter.removeLoadItem() } }
        // A fresh adapter with no items must also report the header it gains.
        val headed = MainWordHistoryAdapter(host)
        reported(headed).invoke { headed.setHeaderView(row()) }
    }
}
