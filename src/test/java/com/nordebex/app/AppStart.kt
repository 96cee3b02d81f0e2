/*
 * Runs the login flow once in-process and prints each screen as an indented view tree. Credentials
 * travel from main to the test method through a system property, because JUnitCore constructs the
 * class and calls run itself. run points the clients at the backend without logging in, drives the
 * login screen and waits for background work. It then reports either the error dialog or the
 * screen started after login; show and dump do the printing.
 */
package com.nordebex.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import backend.Served
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.afollestad.materialdialogs.MaterialDialog
import org.robolectric.shadows.ShadowDialog
import kotlin.system.exitProcess

/**
* The app's start under Robolectric (the host): mvn -q test-compile exec:java [-Dexec.args="EMAIL PASSWORD"].
* Starts the stand-in backend and the login screen, types the credentials, taps Log in and prints
* what each screen shows. Not a test (no *Test name): main runs it through JUnitCore.
*/
@RunWith(RobolectricTestRunner::class)
class AppStart {
  companion object {
    @JvmStatic fun main(args: Array<String>) {
      // Any other argument count keeps the defaults that run falls back to.
      if (args.size == 2) System.setProperty("app.credentials", args.joinToString("\n"))
      // The class's own Robolectric runner is used, so run executes inside the emulated Android
      // environment.
      val result = JUnitCore().run(AppStart::class.java)
      result.failures.forEach { System.err.println(it.trace) }
      // Exit status is 0 only when run passed.
      exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
  }

  @Test fun run() {
    // Email and password are the two lines of the property; without it, the account the backend
    // was started with is used.
    val (email, password) = System.getProperty("app.credentials", "ann@x.org\npw").split("\n")
    // Clients are not logged in here, so the login screen itself performs the login.
    Served.point(login = false)
    println("backend ${Served.url} (account ann@x.org / pw)")
    val login = Robolectric.buildActivity(LoginActivity_::class.java).setup().get()
    show(login)
    login.usernameInput.setText(email)
    login.passwordInput.setText(password)
    println("typed \"$email\" into #username and ${password.length} characters into #password, tapped #login_button")
    login.findViewById<View>(R.id.login_button).performClick()
    // The click's network call finishes in the background; settling lets its result reach the
    // screen.
    Served.settle()
    (ShadowDialog.getLatestDialog() as? MaterialDialog)?.let { println("dialog: ${login.errorMsgLoginFailed}: ${it.view.getContentLayout().messageTextView!!.text}") }
    // No started activity means login did not move on, so there is no second screen to show.
    val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return
    // The captured intent is replayed to build the main screen.
    show(Robolectric.buildActivity(MainActivity_::class.java, next).setup().get())
  }

  private fun show(activity: Activity) {
    println("== ${activity.javaClass.simpleName}")
    dump(activity.findViewById(android.R.id.content), "  ")
  }

  private fun dump(v: View, indent: String) {
    // Hidden views and everything under them are left out.
    if (v.visibility != View.VISIBLE) return
    val id = if (v.id == View.NO_ID) "" else " #" + v.resources.getResourceEntryName(v.id)
    val text = when (v) {
      is WebView -> shadowOf(v).lastLoadDataWithBaseURL?.let { " ${it.baseUrl} shows: ${it.data}" }
      is TextView -> " \"${v.text}\"" + (v.hint?.let { " hint=\"$it\"" } ?: "")
      else -> ""
    }
    println(indent + v.javaClass.simpleName + id + text)
    if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
  }
}
