/*
 * Shows a list of scan results of one of three kinds (star, pet, plant), chosen by an int config
 * that comes with the intent. With a file path, it shows the image, asks the view model for a
 * result unless a kept result exists, observes all three result LiveData, fills the matching
 * adapter and saves each new result as JSON in a ScanEntity. Without a path, it passes the config
 * value to queryIdScan and rebuilds the list from the JSON in the record that idScanEntity
 * delivers. An information-flow ad loads on every resume.
 */
package com.evraria.module_main.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_main.adapter.MainHotBotanyAdapter
import com.evraria.module_main.adapter.MainHotPetAdapter
import com.evraria.module_main.adapter.MainHotStarAdapter
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.ActivityMainHotBinding
import com.evraria.module_main.entity.BotanyContent
import com.evraria.module_main.entity.PetContent
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.entity.StarContent
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.room.ScanRoomModel
import com.evraria.module_main.room.ScanViewModelFactory
import com.evraria.module_user.utils.AppUsersInfoUtils
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

class MainHotActivity :
    BaseViewModelActivity<ActivityMainHotBinding, ScanRoomModel>() {
    /**
     * Image path from the intent; an empty value selects the saved-record branch, and the value is
     * stored in every inserted ScanEntity.
     */
    private var sFilePath = ""

    /**
     * Replaced in initView; a value that matches none of the three codes leaves rvContent without
     * an adapter and sends no request.
     */
    private var sConfig: Int = MainToolConfig.REQUEST_STAR_CODE

    // The model kept for a recreated screen (e.g. on rotation) already holds its result, stored once.
    private var resultKept = false

    /**
     * Built on first access, so an adapter exists only once it is attached or refreshed.
     */
    private val starAdapter by lazy { MainHotStarAdapter(this) }

    private val petAdapter by lazy { MainHotPetAdapter(this) }

    private val botanyAdapter by lazy { MainHotBotanyAdapter(this) }

    companion object {

        /**
         * The extra keys must match those read in initView; leaving filePath at its empty default
         * opens the saved-record branch.
         */
        fun start(context: Context, config: Int, filePath: String = "") {
            context.startActivity(
                Intent(context, MainHotActivity::class.java).putExtra(
                    "DECODE_PATH_KEY",
                    filePath
                ).putExtra("DECODE_CONFIG_KEY", config)
            )
        }

    }

    /**
     * ViewModelProvider returns the same model when this activity is recreated, which lets
     * initView find earlier results; lifecycleOwner is set again on each new activity.
     */
    override fun createViewModel(): ScanRoomModel {
        val factory =
            ScanViewModelFactory(this, ScanDataBase.getDataBase().dao())
        return ViewModelProvider(this, factory).get(ScanRoomModel::class.java).also { it.lifecycleOwner = this }
    }

    override fun createViewBinding(): ActivityMainHotBinding {
        return ActivityMainHotBinding.inflate(layoutInflater)
    }

    override fun initView() {
        sFilePath = intent.getStringExtra("DECODE_PATH_KEY") ?: ""
        sConfig = intent.getIntExtra("DECODE_CONFIG_KEY", MainToolConfig.REQUEST_CODE_DECODE)
        // A non-blank path means a fresh scan: request the result, show it and save it (a kept
        // result is only shown). A blank path means reopening a saved record, with no new request
        // and no insert.
        if (sFilePath.isNotBlank()) {
            LogUtils.d(sFilePath)
            ImageGlideUtils.glideLoad(this, sFilePath, binding.ivPath)
            // Must run before initModel and initResult, because both read resultKept. For example,
            // after a rotation with starContent already set, resultKept is true: getStar is
            // skipped and the re-delivered list is shown but not inserted.
            resultKept = (model.starContent.value ?: model.petContent.value ?: model.botanyContent.value) != null
            initModel()
            initResult()
        } else {
            model.queryIdScan(sConfig)
            // The adapter is chosen by the record's own scanConfig, not by sConfig; the Gson list
            // is cast unchecked, and a scanConfig matching none of the codes shows nothing.
            model.idScanEntity.observe(this) {
                val imagePath = it.imagePath
                ImageGlideUtils.glideLoad(this, imagePath, binding.ivPath)
                when (it.scanConfig) {
                    MainToolConfig.REQUEST_STAR_CODE -> {
                        binding.rvContent.adapter = starAdapter
                        val fromJson = GsonUtils.getGson().fromJson(
                            it.content,
                            GsonUtils.getListType(StarContent::class.java)
                        ) as MutableList<StarContent>
                        starAdapter.refreshData(fromJson)

                    }

                    MainToolConfig.REQUEST_PET_CODE -> {
                        binding.rvContent.adapter = petAdapter
                        val fromJson = GsonUtils.getGson().fromJson(
                            it.content,
                            GsonUtils.getListType(PetContent::class.java)
                        ) as MutableList<PetContent>
                        petAdapter.refreshData(fromJson)

                    }

                    MainToolConfig.REQUEST_PLANT_CODE -> {
                        binding.rvContent.adapter = botanyAdapter
                        val fromJson = GsonUtils.getGson().fromJson(
                            it.content,
                            GsonUtils.getListType(BotanyContent::class.java)
                        ) as MutableList<BotanyContent>
                        botanyAdapter.refreshData(fromJson)
                    }
                }
            }
        }
        // Runs in both branches, so whichever adapter gets attached has a layout manager.
        binding.rvContent.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Attaches the adapter for sConfig and starts the matching request, which the observers in
     * initResult pick up.
     */
    private fun initModel() {
        when (sConfig) {
            MainToolConfig.REQUEST_STAR_CODE -> {
                if (!resultKept) model.getStar(sFilePath)
                binding.rvContent.adapter = starAdapter
            }
            MainToolConfig.REQUEST_PET_CODE -> {
                if (!resultKept) model.getPet(sFilePath)
                binding.rvContent.adapter = petAdapter
            }
            MainToolConfig.REQUEST_PLANT_CODE -> {
                if (!resultKept) model.getBotany(sFilePath)
                binding.rvContent.adapter = botanyAdapter
            }
        }
    }

    /**
     * All three LiveData are observed whatever sConfig is, and each value is saved with the
     * current sConfig, not with the kind of list it holds.
     */
    private fun initResult() {
        //明星
        model.starContent.observe(this) {
            // Every new result is saved as a record; a kept result that the LiveData hands again to
            // a recreated screen is not (see insertDao).
            val json = GsonUtils.toJson(it)
            insertDao(json)
            LogUtils.json(it)
            starAdapter.refreshData(it as MutableList<StarContent>)
        }
        //宠物
        model.petContent.observe(this) {
            val json = GsonUtils.toJson(it)
            insertDao(json)
            petAdapter.refreshData(it as MutableList<PetContent>)
        }
        //植物
        model.botanyContent.observe(this) {
            val json = GsonUtils.toJson(it)
            insertDao(json)
            botanyAdapter.refreshData(it as MutableList<BotanyContent>)
        }
    }

    private fun insertDao(content: String) {
        // Built from sConfig and sFilePath as they stand when the result arrives.
        val scanEntity = ScanEntity(sConfig, sFilePath, content)
        if (!resultKept) model.insert(scanEntity)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad in flAd is loaded again each time the screen returns;
        // the user's VIP status is passed along.
        CSJAdMangeHolder.loadInformationFlowAd(
            this,
            binding.flAd,
            "MainHotActivity1111",
            AppUsersInfoUtils.isVip()
        )
    }

}
