package app.permission

/**
 * The DRM setup TaskRunner kind 8 runs off the UI thread: the view errors go to, the view whose DRM
 * settings are read, and the activity whose UI thread finishes the setup.
 */
class DrmSetupTask(val view: Any?, val source: Any?, val activity: Any?)
