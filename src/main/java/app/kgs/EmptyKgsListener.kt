/*
 * Implements the KGSManager.Listener callbacks as no-ops.
 */
package app.kgs

import com.dtbus.ggs.KGSManager

class EmptyKgsListener : KGSManager.Listener {
    override fun onSucess() {

    }

    override fun onFailure() {

    }

    override fun onResult() {

    }

}
