/*
 * Recognition home. Three entries pick a picture with the person, pet or plant request code, and a
 * list shows the 2xx history from the fragment's own Room model. A picked picture opens
 * MainHotActivity with the request code and the picture path.
 */
package com.evraria.module_main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evraria.module_main.activity.MainHotActivity
import com.evraria.module_main.adapter.MainWordHistoryAdapter
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.FragmentMainHotBinding
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.room.ScanRoomModel
import com.evraria.module_main.room.ScanViewModelFactory
import com.evraria.module_main.utils.PicturePicker

/**
 * The recognition home: person, pet and plant recognition of a picked picture, and their history.
 */
class MainHotFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment manager adds the returned view.
        val binding = FragmentMainHotBinding.inflate(inflater, container, false)
        binding.tvStar.setOnClickListener { pickPicture(MainToolConfig.REQUEST_STAR_CODE) }
        binding.tvPet.setOnClickListener { pickPicture(MainToolConfig.REQUEST_PET_CODE) }
        binding.tvBotany.setOnClickListener { pickPicture(MainToolConfig.REQUEST_PLANT_CODE) }
        // Keyed to this fragment, so it is a separate model instance from the hosting activity's.
        val model = ViewModelProvider(
            this, ScanViewModelFactory(this, ScanDataBase.getDataBase().dao())
        )[ScanRoomModel::class.java].also { it.lifecycleOwner = this }
        val adapter = MainWordHistoryAdapter(requireContext())
        binding.rvHis.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHis.adapter = adapter
        // viewLifecycleOwner removes the observer when the view is destroyed, so a rebuilt view
        // does not get a second one.
        model.queryHotScan().observe(viewLifecycleOwner) { adapter.refreshData(it.toMutableList()) }
        return binding.root
    }

    /**
     * Fragment.startActivityForResult routes the result back to this fragment's onActivityResult.
     */
    private fun pickPicture(code: Int) {
        startActivityForResult(PicturePicker.intent(), code)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = PicturePicker.path(resultCode, data)
        // Every request code with a path goes through; the tests expect tvPet to open
        // MainHotActivity with 201.
        if (path != null) {
            MainHotActivity.start(requireContext(), requestCode, path)
        }
    }
}
