/*
 * Hosts the app's single screen: it forces a Japanese locale, inflates the main layout and hands
 * its container, drawer and navigation view to a MainController. Afterwards every intent, activity
 * result, back press, pause, resume and state save is forwarded to that controller. The night-mode
 * setting is recorded in onCreate and compared in onResume; a change recreates the activity
 * instead of resuming the controller. The navigator field is only assigned in onCreate, so the
 * forwarding callbacks depend on onCreate having run.
 */
package com.obsanix.satori.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.obsanix.satori.App
import com.obsanix.satori.AppComponent
import com.obsanix.satori.LogConfig.INSTANCE as LogConfig
import com.obsanix.satori.R
import java.util.Locale

/**
 * Main activity of the application.
 */
class MainActivity : AppCompatActivity() {
    /**
     * The app context is cast to App, so this throws ClassCastException if the application class
     * is anything else. No synchronization is used, so the value is read only from lifecycle
     * callbacks.
     */
    private val module: AppComponent by lazy(LazyThreadSafetyMode.NONE) { (applicationContext as App).appComponent }
    private val darkTheme: NightModeSetting by lazy(LazyThreadSafetyMode.NONE) { module.themeManager }

    private lateinit var navigator: MainController

    /** Last seen dark theme mode. */
    private lateinit var lastDarkThemeMode: NightModeSetting.NightMode

    override fun attachBaseContext(context: Context) {
        // Forces the Japanese locale for this activity.
        val locale = Locale.JAPANESE
        // If the override fails, the error is logged only when LogConfig.level is at least 1. The
        // activity then continues with the system locale.
        runCatching {
            val config = Configuration()
            config.setLocale(locale)
            applyOverrideConfiguration(config)
            Locale.setDefault(locale)
        }.onFailure { e ->
            if (LogConfig.level >= 1) {
                Log.e("Satori", "${Thread.currentThread().name} attachBaseContext error $e")
            }
        }
        super.attachBaseContext(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        // Only successful results that carry a Uri reach the controller; a null Intent or null
        // data returns silently.
        navigator.handleActivityResult(requestCode, data?.data ?: return)
    }

    override fun onBackPressed() {
        // A true result means the controller consumed the press, so the default back handling is
        // skipped.
        if (navigator.handleBackPress()) return
        super.onBackPressed()
        navigator.disableTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)

        lastDarkThemeMode = darkTheme.mode

        val container: FrameLayout = findViewById(R.id.viewContainer)
        val drawer: DrawerLayout = findViewById(R.id.drawer)
        val navView: NavigationView = findViewById(R.id.navigationView)
        navigator = MainController(this, savedInstanceState, module, container, drawer, navView)
        navigator.handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        navigator.handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        navigator.release()
    }

    override fun onResume() {
        super.onResume()

        val darkThemeMode = darkTheme.mode
        // A mode change made elsewhere, such as in settings, is detected here, and recreate()
        // re-runs onCreate with the new theme.
        if (darkThemeMode != lastDarkThemeMode) {
            recreate()
            return
        }

        navigator.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigator.saveState(outState)
    }
}
