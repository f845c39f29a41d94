/*
 * Holds the lazily created SwitchConfigImpl that SwitchModelManager hands out.
 */
package app.switchmodel

import app.switchmodel.config.SwitchConfigImpl

class ConfigHolder {
    var config: SwitchConfigImpl? = null
}
