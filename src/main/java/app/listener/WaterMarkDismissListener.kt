/*
 * When the watermark dialog closes, both watermark views on MainActivity are refreshed so they
 * reflect what was chosen in it.
 */
package app.listener

import com.vallelia.watermark.camera.activity.MainActivity
import com.vallelia.watermark.camera.fragment.WaterMarkDialogFragment

class WaterMarkDismissListener(private val activity: MainActivity) : WaterMarkDialogFragment.OnDismissListener{

    override fun onDismiss() {
        activity.requireBinding().waterMarkView.refresh()
        activity.requireBinding().videoWaterMarkView.refresh()
    }

}
