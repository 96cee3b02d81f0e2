// Stand-in for Crashlytics' listener of Remote Config rollouts.
package com.google.firebase.crashlytics.internal

class CrashlyticsRemoteConfigListener
