package app.runner2

import android.content.Context

/** Loads the emoji metadata in the background for the given context. */
class EmojiLoader(val context: Context)
