/*
 * Formats log messages with a class-derived prefix and "{}" placeholders, then sends each one to
 * logcat, to Firebase Crashlytics and to a background upload through LogUploadTask. The public
 * level methods all go through log2, which picks the logcat call and an upload level name and
 * passes the text, plus any stack trace, to uploadLog. setTag, called directly or through
 * getInstance, must run before any logging, because log2 reads the lateinit prefix and tag that it
 * fills. It also builds and shows a progress spinner dialog.
 */
package app.support

import android.content.Context
import android.view.View
import com.kaopiz.kprogresshud.KProgressHUD
import java.util.StringTokenizer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AppLogger {

    /**
     * Read on every uploadLog call and placed in front of each uploaded line.
     */
    var session: String = ""
    var userId: String = ""
    var environment: String = "production"

    /**
     * Only setTag assigns these, so a log call made before setTag throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefixMsg: String
    private lateinit var tag: String

    val instance: AppLogger get() = this

    /**
     * Returns the one shared object after retagging it, so the last class passed sets the prefix
     * for every caller.
     */
    fun getInstance(clazz: Class<*>): AppLogger = also { setTag(clazz) }

    fun setTag(clazz: Class<*>) {
        if ("ExampleApp".length > 23) {
            throw IllegalArgumentException("Tag name cannot be longer than 23 characters.")
        }

        // Shorten every package segment to its first letter, keeping the class name
        var tag = clazz.name
        // Example: for app.support.AppLogger, the tokens app and support become a. and s., and the
        // last token stays whole, giving the prefix "[a.s.AppLogger] ". A one-letter segment is
        // copied with its dot, even when it is the last token.
        val tokens = StringTokenizer(tag, ".")
        if (tokens.hasMoreTokens()) {
            val sb = StringBuilder()
            do {
                val part = tokens.nextToken()
                if (part.length == 1) {
                    sb.append(part).append('.')
                } else {
                    if (tokens.hasMoreTokens()) {
                        sb.append(part[0]).append(".")
                    } else {
                        sb.append(part)
                    }
                }
            } while (tokens.hasMoreTokens())
            tag = sb.toString()
        }

        prefixMsg = "[" + tag + "] "
        AppLogger.tag = "ExampleApp"
    }


    /**
     * Sets the HUD's fields directly: an indeterminate spinner, both labels cleared and hidden, no
     * cancelling, and a final dim amount of 0.5. It is shown only if it is not already showing.
     * Because the dialog cannot be cancelled, the returned HUD is the only handle for dismissing
     * it.
     */
    fun showProgressHud(context: Context): KProgressHUD {
        val progressHud = KProgressHUD()
        progressHud.mContext = context
        val dialog = KProgressHUD.ProgressDialog(progressHud, context)
        progressHud.mProgressDialog = dialog
        progressHud.mDimAmount = 0F
        progressHud.mWindowColor = context.resources.getColor(com.google.android.material.R.color.primary_text_default_material_light)
        progressHud.mAnimateSpeed = 1
        progressHud.mCornerRadius = 10F
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        dialog.mLabel = null
        val messageView = dialog.mLabelText
        if (messageView != null) {
            messageView.setVisibility(View.GONE)
        }
        dialog.mDetailsLabel = null
        val detailsLabel = dialog.mDetailsText
        if (detailsLabel != null) {
            detailsLabel.setVisibility(View.GONE)
        }
        dialog.setCancelable(false)
        dialog.setOnCancelListener(null)
        progressHud.mDimAmount = 0.5F
        val hud = progressHud.mProgressDialog
        if (hud == null || !hud.isShowing) {
            progressHud.mProgressDialog.show()
        }
        return progressHud
    }

    fun uploadLog(level: String, msg: String, trace: String) {
        // Example: with session s1 and user u1, an error "boom" that has a trace becomes
        // "production S:s1 U:u1 ERROR boom", followed by a newline and the trace.
        val env = "$environment S:$session U:$userId"
        val line = "$env $level $msg${if (trace.isNotEmpty()) "\n$trace" else ""}"
        // The upload is launched and not awaited, so its failures never reach the caller.
        GlobalScope.launch { LogUploadTask(level = level, line = line).invoke() }
    }

    fun debug(message: String, vararg args: Any) {
        log2(loglevel = LogLevel.Debug, message = message, args = *args)
    }

    fun info(message: String, vararg args: Any) {
        log2(loglevel = LogLevel.Info, message = message, args = *args)
    }

    fun warning(message: String, vararg args: Any) {
        log2(loglevel = LogLevel.Warning, message = message, args = *args)
    }


    fun error(message: String, vararg args: Any) {
        log2(loglevel = LogLevel.Error, message = message, args = *args)
    }

    private fun log2(loglevel: LogLevel, message: String?, vararg args: Any) {
        // A trailing Throwable is reported as the exception, but it stays in args and still fills
        // a remaining "{}" like any other argument.
        val throwableArg = args.lastOrNull() as? Throwable

        val sb = StringBuilder(prefixMsg + message)
        // Example: "took {} ms" with args 12 and "x" becomes "[prefix] took 12 ms"; surplus args
        // are ignored, and surplus placeholders stay as "{}".
        if (message != null) {
            // Replace each "{}" placeholder with the next argument
            args.forEach { arg ->
                val index = sb.indexOf("{}")
                if (index == -1) return@forEach
                sb.replace(index, index + 2, arg.toString())
            }
        }
        val finalMessage = sb.toString()

        if (throwableArg != null) {
            // Verbose uploads as TRACE, and Assert shares ERROR with Error.
            val uploadLevel: String = when (loglevel) {
                LogLevel.Verbose -> {
                    android.util.Log.v(tag, finalMessage, throwableArg)
                    "TRACE"
                }
                LogLevel.Debug -> {
                    android.util.Log.d(tag, finalMessage, throwableArg)
                    "DEBUG"
                }
                LogLevel.Info -> {
                    android.util.Log.i(tag, finalMessage, throwableArg)
                    "INFO"
                }
                LogLevel.Warning -> {
                    android.util.Log.w(tag, finalMessage, throwableArg)
                    "WARN"
                }
                LogLevel.Error -> {
                    android.util.Log.e(tag, finalMessage, throwableArg)
                    "ERROR"
                }
                LogLevel.Assert -> {
                    android.util.Log.wtf(tag, finalMessage, throwableArg)
                    "ERROR"
                }
            }
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(finalMessage)
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwableArg)
            // The stack trace is rendered into a string so that uploadLog can append it after the
            // message.
            val writer = java.io.StringWriter()
            val printer = java.io.PrintWriter(writer)
            throwableArg.printStackTrace(printer)
            uploadLog(
                uploadLevel, finalMessage, writer.toString()
            )
        } else {
            // Without a throwable, Crashlytics gets only the message, and the empty trace makes
            // uploadLog leave out the newline.
            val uploadLevel: String = when (loglevel) {
                LogLevel.Verbose -> {
                    android.util.Log.v(tag, finalMessage)
                    "TRACE"
                }
                LogLevel.Debug -> {
                    android.util.Log.d(tag, finalMessage)
                    "DEBUG"
                }
                LogLevel.Info -> {
                    android.util.Log.i(tag, finalMessage)
                    "INFO"
                }
                LogLevel.Warning -> {
                    android.util.Log.w(tag, finalMessage)
                    "WARN"
                }
                LogLevel.Error -> {
                    android.util.Log.e(tag, finalMessage)
                    "ERROR"
                }
                LogLevel.Assert -> {
                    android.util.Log.wtf(tag, finalMessage)
                    "ERROR"
                }
            }
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(finalMessage)
            uploadLog(
                uploadLevel, finalMessage, ""
            )
        }
    }
}
