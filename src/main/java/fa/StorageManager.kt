package fa

/** Keeps an app's stored state under its name. */
class StorageManager
