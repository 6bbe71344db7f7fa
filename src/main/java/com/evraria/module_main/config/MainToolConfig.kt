/*
 * Holds nine distinct integer request codes as compile-time constants, grouped by hundreds:
 * 100–102, 200–202 and 300–302.
 */
package com.evraria.module_main.config

object MainToolConfig {
    const val REQUEST_CODE_CODING = 100
    const val REQUEST_CODE_DECODE = 101
    const val REQUEST_BAR_CODE = 102
    const val REQUEST_STAR_CODE = 200
    const val REQUEST_PET_CODE = 201
    const val REQUEST_PLANT_CODE = 202
    const val REQUEST_TEXT_CODE = 300
    const val REQUEST_CAR_CODE = 301
    const val REQUEST_NUM_CODE = 302


}
