package app.splash.model

/**
 * The fallback's ad settings. No other ad source is configured, so it holds nothing yet.
 */
class SplashAdBuilder
