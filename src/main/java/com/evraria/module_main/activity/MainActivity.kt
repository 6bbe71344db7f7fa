/*
 * Launcher screen. It adds the recognition home fragment, connects each tool entry to its screen
 * or to the picture picker, and shows the 1xx and 3xx scan histories from the Room model. A tool
 * click starts the picker with that tool's request code, and the returned picture path goes to
 * MainDecodeActivity together with the code.
 */
package com.evraria.module_main.activity

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evraria.koreandrama.PrivacyData
import com.evraria.lib_base.activity.PrivacyWebActivity
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_main.R
import com.evraria.module_main.adapter.MainWordHistoryAdapter
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.ActivityMainBinding
import com.evraria.module_main.fragment.MainHotFragment
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.room.ScanRoomModel
import com.evraria.module_main.room.ScanViewModelFactory
import com.evraria.module_main.utils.PicturePicker

/**
 * The launcher: the recognition home, the QR and picture-to-text tools, their histories, the
 * privacy page and the permission descriptions.
 */
class MainActivity : BaseViewModelActivity<ActivityMainBinding, ScanRoomModel>() {

    /** The tools that read a picked picture on MainDecodeActivity, each with its code. */
    private val pictureTools by lazy {
        // Lazy because binding exists only after onCreate; the values also serve as the set of
        // request codes that onActivityResult accepts.
        mapOf(
            binding.tvDecode to MainToolConfig.REQUEST_CODE_DECODE,
            binding.tvBar to MainToolConfig.REQUEST_BAR_CODE,
            binding.tvText to MainToolConfig.REQUEST_TEXT_CODE,
            binding.tvCar to MainToolConfig.REQUEST_CAR_CODE,
            binding.tvNum to MainToolConfig.REQUEST_NUM_CODE
        )
    }

    /**
     * The factory gets this activity and the DAO; lifecycleOwner is assigned after every lookup,
     * so a model kept from an earlier instance of the activity gets the current one.
     */
    override fun createViewModel(): ScanRoomModel {
        return ViewModelProvider(
            this, ScanViewModelFactory(this, ScanDataBase.getDataBase().dao())
        )[ScanRoomModel::class.java].also { it.lifecycleOwner = this }
    }

    override fun createViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // On recreation the fragment manager restores the old fragment, and this check keeps a
        // second one from being added.
        if (supportFragmentManager.findFragmentById(R.id.flHot) == null) {
            supportFragmentManager.beginTransaction().add(R.id.flHot, MainHotFragment()).commit()
        }
        binding.tvCoding.setOnClickListener {
            startActivity(Intent(this, MainCodingActivity::class.java))
        }
        pictureTools.forEach { (view, code) -> view.setOnClickListener { pickPicture(code) } }
        binding.tvPrivacy.setOnClickListener {
            startActivity(Intent(this, PrivacyWebActivity::class.java))
        }
        binding.tvPermission.setOnClickListener {
            AlertDialog.Builder(this).setTitle(R.string.permission)
                .setMessage(PrivacyData.permissionDescription.joinToString("\n\n"))
                .setPositiveButton(R.string.close, null).show()
        }
        // Each list has its own adapter, and every emission of the query replaces that adapter's
        // data with a mutable copy of the list.
        showHistory(binding.rvHome, MainWordHistoryAdapter(this).also { adapter ->
            model.queryHomeScan().observe(this) { adapter.refreshData(it.toMutableList()) }
        })
        showHistory(binding.rvUse, MainWordHistoryAdapter(this).also { adapter ->
            model.queryUseScan().observe(this) { adapter.refreshData(it.toMutableList()) }
        })
    }

    private fun showHistory(recyclerView: RecyclerView, adapter: MainWordHistoryAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun pickPicture(code: Int) {
        startActivityForResult(PicturePicker.intent(), code)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null when the pick was cancelled or returned no Uri.
        val path = PicturePicker.path(resultCode, data)
        // Any other request code is ignored here. For example, tvCar's code with a picked file
        // opens MainDecodeActivity, which the tests expect to carry 301 and the file path.
        if (path != null && requestCode in pictureTools.values) {
            MainDecodeActivity.start(this, requestCode, path)
        }
    }
}
