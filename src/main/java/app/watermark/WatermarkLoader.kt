/*
 * Restores the saved settings for one watermark mode by reading its JSON from the watermark
 * database and parsing it with Gson into the bean class for that mode. The mode's enum name serves
 * as the lookup key, and after parsing, the mode itself is set on the bean. A missing row, a mode
 * with no branch, or any read or parse error gives null.
 */
package app.watermark

import android.content.Context
import com.google.gson.Gson
import com.vallelia.watermark.camera.bean.WaterMarkBaseBean
import com.vallelia.watermark.camera.bean.WaterMarkBeanBaby
import com.vallelia.watermark.camera.bean.WaterMarkBeanCalendar
import com.vallelia.watermark.camera.bean.WaterMarkBeanDuty
import com.vallelia.watermark.camera.bean.WaterMarkBeanKeep
import com.vallelia.watermark.camera.bean.WaterMarkBeanProject
import com.vallelia.watermark.camera.bean.WaterMarkBeanTime
import com.vallelia.watermark.camera.bean.WaterMarkEnumMode

object WatermarkLoader {
    fun loadWatermarkBean(context:Context,waterMarkEnumMode: WaterMarkEnumMode):WaterMarkBaseBean?{
        // getInstance returns the shared helper, so this file name and version take effect only if
        // this is the first call in the process.
        val watermarkDb = WatermarkDbHelper.getInstance(context, "Water_Mark_DB.db", null, 1)
        val gson = Gson()
        try {
            val json = watermarkDb.queryJsonByType(waterMarkEnumMode.name)
            var bean:WaterMarkBaseBean
           // Each branch parses into its own concrete class, then overwrites mode with the
           // requested value, whatever the stored JSON said.
           return when(waterMarkEnumMode){
                WaterMarkEnumMode.TIME ->{
                    // When no row matches, json is null, Gson returns null, and assigning that to
                    // the non-null bean throws; the catch below turns it into a null result.
                    bean = gson.fromJson<WaterMarkBeanTime>(json, WaterMarkBeanTime::class.java)
                    bean.mode = waterMarkEnumMode
                    bean
                }
                WaterMarkEnumMode.PROJECT -> {
                    bean =  gson.fromJson<WaterMarkBeanProject>(json, WaterMarkBeanProject::class.java)
                    bean.mode = waterMarkEnumMode
                    bean
                }
                WaterMarkEnumMode.DUTY -> {
                    bean = gson.fromJson<WaterMarkBeanDuty>(json, WaterMarkBeanDuty::class.java)
                    bean.mode = waterMarkEnumMode
                    bean
                }
                WaterMarkEnumMode.BABY -> {
                    bean = gson.fromJson<WaterMarkBeanBaby>(json, WaterMarkBeanBaby::class.java)
                    bean.mode = waterMarkEnumMode
                    bean
                }
                WaterMarkEnumMode.CALENDAR ->{
                    bean = gson.fromJson<WaterMarkBeanCalendar>(json, WaterMarkBeanCalendar::class.java)
                    bean.mode = waterMarkEnumMode
                    bean
                }
                WaterMarkEnumMode.KEEP -> {
                    bean = gson.fromJson<WaterMarkBeanKeep>(json, WaterMarkBeanKeep::class.java)
                    bean.mode = waterMarkEnumMode
                    bean
                }
                else ->{
                    // Modes with no branch of their own get no bean.
                    null
                }
            }
        } catch (e: Exception) {
            // After logging, control falls through to the final null return.
            e.printStackTrace()
        }
        return null
    }
}
