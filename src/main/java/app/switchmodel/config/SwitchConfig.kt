package app.switchmodel.config

/**
 * Empty type that SwitchModelManager.config returns; SwitchConfigImpl implements it.
 */
interface SwitchConfig
