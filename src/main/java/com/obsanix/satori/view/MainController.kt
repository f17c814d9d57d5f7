/*
 * Hosts one screen per activity instance. The screen is picked from the "uiTag" intent extra, and
 * its state comes from the saved bundle, from the intent's "state" extra, or from a default for
 * the words screen. Moving to another screen starts a new MainActivity that carries the target tag
 * and state. Drawer selections go through openScreen to switchUi. Document pickers started with
 * request codes 1 to 3 report back through handleActivityResult, and only one dialog is tracked at
 * a time.
 */
package com.obsanix.satori.view

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.DocumentsContract
import android.app.Dialog
import android.content.DialogInterface
import android.util.Log
import android.util.StateSet
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.obsanix.satori.AppComponent
import com.obsanix.satori.LogConfig.INSTANCE as LogConfig
import com.obsanix.satori.R
import com.obsanix.satori.data.DataLoader
import com.obsanix.satori.data.Note
import com.obsanix.satori.kanji.Kanji
import com.obsanix.satori.kanji.Word
import com.obsanix.satori.view.ui.BaseScreen
import com.obsanix.satori.view.ui.ExampleListUi
import com.obsanix.satori.view.ui.ExampleUi
import com.obsanix.satori.view.ui.HelpUi
import com.obsanix.satori.view.ui.KanaTestUi
import com.obsanix.satori.view.ui.KanaUi
import com.obsanix.satori.view.ui.KanjiUi
import com.obsanix.satori.view.ui.KanjisUi
import com.obsanix.satori.view.ui.NoteUi
import com.obsanix.satori.view.ui.NotesUi
import com.obsanix.satori.view.ui.ScratchpadUi
import com.obsanix.satori.view.ui.SettingsUi
import com.obsanix.satori.view.ui.TestUi
import com.obsanix.satori.view.ui.WordUi
import com.obsanix.satori.view.ui.WordsUi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Drives [MainActivity]: the active screen, current dialog, navigation drawer and intent handling. */
class MainController(
    private val activity: AppCompatActivity,
    bundle: Bundle?,
    module: AppComponent,
    viewContainer: ViewGroup,
    private val drawer: DrawerLayout,
    private val navigationView: NavigationView,
) {
    private val settings = module.settings

    private val model = module.model

    private val darkTheme = module.themeManager

    private val speaker = module.speaker

    private val paths = module.strokePathReader

    private val parts = module.partIndex

    /**
     * Empty when the activity was started without a "uiTag" extra. The empty tag selects WordsUi
     * below and defaultState for initialState.
     */
    private val uiTag = activity.intent.getStringExtra("uiTag") ?: ""

    private var dialog: Dialog? = null

    /**
     * Saved instance state wins over the intent. Without it, the intent's "state" extra is used,
     * and that extra is null when switchUi was given a null state.
     */
    private val initialState: Parcelable? =
        bundle?.getParcelable<Parcelable>("state")
            ?: if (uiTag.isEmpty()) defaultState() else activity.intent?.getParcelableExtra<Parcelable>("state")

    /**
     * Built once per controller, and any tag not listed falls back to WordsUi. A screen gets only
     * the dependencies passed here, so a screen that needs more must be wired in this when.
     */
    private val currentUi: BaseScreen =
        when (uiTag) {
            WordUi::class.java.name -> WordUi(viewContainer, this, model, speaker)
            KanaTestUi::class.java.name ->
                KanaTestUi(viewContainer, this, model, paths)

            SettingsUi::class.java.name -> SettingsUi(viewContainer, this, model, darkTheme)
            HelpUi::class.java.name -> HelpUi(viewContainer, this, model)
            KanjiUi::class.java.name ->
                KanjiUi(viewContainer, this, model, paths, parts)

            KanjisUi::class.java.name -> KanjisUi(viewContainer, this, model)
            KanaUi::class.java.name -> KanaUi(viewContainer, this, model)
            TestUi::class.java.name -> TestUi(viewContainer, this, model)
            ExampleListUi::class.java.name ->
                ExampleListUi(viewContainer, this, model, speaker)

            ExampleUi::class.java.name ->
                ExampleUi(viewContainer, this, model, speaker)

            NotesUi::class.java.name -> NotesUi(viewContainer, this, model)
            NoteUi::class.java.name -> NoteUi(viewContainer, this, model)
            ScratchpadUi::class.java.name -> ScratchpadUi(viewContainer, this, model)
            else ->
                WordsUi(viewContainer, this, model)
        }

    /**
     * titleRes is also the menu item id. tag is either a screen class name, matched against uiTag,
     * or the "darkTheme" marker.
     */
    private class NavEntry(val titleRes: Int, val iconRes: Int, val tag: String)

    // The "darkTheme" entry has no screen of its own; it opens the theme picker.
    private val navEntries =
        listOf(
            NavEntry(R.string.wordsTitle, R.drawable.ic_search, WordsUi::class.java.name),
            NavEntry(R.string.examplesTitle, R.drawable.ic_chat, ExampleListUi::class.java.name),
            NavEntry(R.string.kanjisTitle, R.drawable.ic_apps, KanjisUi::class.java.name),
            NavEntry(R.string.notesTitle, R.drawable.ic_book, NotesUi::class.java.name),
            NavEntry(R.string.kanaTitle, R.drawable.ic_hiragana, KanaUi::class.java.name),
            NavEntry(
                R.string.scratchpadTitle,
                R.drawable.ic_content_paste,
                ScratchpadUi::class.java.name,
            ),
            NavEntry(R.string.helpTitle, R.drawable.ic_help, HelpUi::class.java.name),
            NavEntry(R.string.prefDarkTheme, R.drawable.ic_brightness_2, "darkTheme"),
            NavEntry(R.string.prefTitle, R.drawable.ic_settings, SettingsUi::class.java.name),
        )

    /**
     * The item id is the title resource, so titles in navEntries must be unique. Entries from help
     * onward go in group 2, all earlier ones in group 1.
     */
    init {
        /**
         * groupId is never reset, so moving the help entry earlier in the list would pull every
         * later entry into group 2 as well.
         */
        var groupId = 1
        for (entry in navEntries) {
            if (entry.titleRes == R.string.helpTitle) {
                groupId = 2
            }
            navigationView.menu
                .add(groupId, entry.titleRes, 0, entry.titleRes)
                .setIcon(entry.iconRes)
        }
        navigationView.setItemIconTintList(
            ColorStateList.valueOf(getColor(activity, R.color.text2)),
        )
        /**
         * The first matching state wins. Enabled items get text1, and disabled items fall through
         * to the wild-card state and get text3, so the wild card must stay last.
         */
        navigationView.setItemTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), StateSet.WILD_CARD),
                intArrayOf(getColor(activity, R.color.text1), getColor(activity, R.color.text3)),
            ),
        )
        /**
         * Closes the drawer before looking up the entry. An id not found in navEntries is ignored
         * but still reported as handled by returning true.
         */
        navigationView.setNavigationItemSelectedListener(
            NavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
                drawer.closeDrawers()
                val entry = navEntries.firstOrNull { it.titleRes == item.itemId }
                if (entry != null) {
                    openScreen(entry)
                }
                true
            },
        )
        /**
         * The chosen screen's view is attached only here, once per controller.
         */
        viewContainer.addView(currentUi.view)
    }

    val currentFocus: View?
        get() = activity.currentFocus

    private fun tagOf(screen: BaseScreen): String = screen.javaClass.name

    private fun startIfResolvable(
        intent: Intent,
        requestCode: Int,
    ) {
        // Checks for a matching activity first, so a missing picker shows a short error toast
        // instead of starting an unhandled intent. The request code comes back to
        // handleActivityResult.
        val resolveInfos =
            activity.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY,
            )
        if (resolveInfos.isEmpty()) {
            Toast.makeText(activity, R.string.errorUnknown, Toast.LENGTH_SHORT).show()
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private fun handleTreeUri(uri: Uri) {
        // Turns the picked tree URI into a document URI for the tree's root before scanning. If
        // scanFolder returns false, importData is still called, but with a null loader.
        val docUri =
            DocumentsContract.buildDocumentUriUsingTree(
                uri,
                DocumentsContract.getTreeDocumentId(uri),
            )
        val loader = DataLoader(activity)
        val scannedLoader = if (loader.scanFolder(docUri)) loader else null
        model.importData(null, scannedLoader)
    }

    // The theme entry opens its picker at once; screens open after a 300 ms delay.
    private fun openScreen(entry: NavEntry) {
        // Choosing Notes runs switchUi 300 ms later. The theme entry is posted with a 0 ms delay,
        // so its picker still runs on a later message-loop turn, not inline.
        val delayMillis = if (entry.tag == "darkTheme") 0L else 300L
        navigationView.postDelayed({
            when (entry.tag) {
                // Kanjis and kana screens get fresh states built here, and the kanjis state reads
                // settings.columnCount at the moment of the tap. Every other screen tag reaches
                // switchUi with a null state.
                KanjisUi::class.java.name ->
                    switchUi(
                        entry.tag,
                        KanjisUi.UiState(KanjisUi.KanjiMode.Info, null, settings.columnCount),
                    )
                KanaUi::class.java.name -> switchUi(entry.tag, KanaUi.UiState(false))
                SettingsUi::class.java.name ->
                    openSettings(SettingsUi.Screen.Settings)
                "darkTheme" -> showThemePicker {}
                else -> switchUi(entry.tag, null)
            }
        }, delayMillis)
    }

    /**
     * From NotesUi to KanjisUi, both are top level and the source is not words, so this activity
     * finishes, a new one starts and the animation is suppressed. From WordsUi to KanjisUi, the
     * words activity stays below the new one. Going to WordsUi never starts an activity: from a
     * top-level screen the current one only finishes, and from a nested screen this method does
     * nothing.
     */
    private fun switchUi(
        tag: String,
        parcelable: Parcelable?,
    ) {
        val wasWords = isWordsUi(tagOf(currentUi))
        val wasTopLevel = isTopLevelUi(tagOf(currentUi))
        val toWords = isWordsUi(tag)
        val toTopLevel = isTopLevelUi(tag)
        // Leaving a top-level screen other than words for another top-level screen does not keep
        // the old screen on the back stack.
        if (wasTopLevel && toTopLevel && !wasWords) {
            finishActivity()
        }
        if (!toWords) {
            val intent =
                Intent(activity, MainActivity::class.java).putExtra("uiTag", tag).putExtra(
                    "state",
                    parcelable,
                )
            activity.startActivity(intent)
        }
        // Runs after the finish and start calls so that it applies to them, removing the animation
        // between top-level screens.
        if (wasTopLevel && toTopLevel) {
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Top-level screens get the menu icon and an unlocked drawer in setupToolbar. Every other tag,
     * including settings and detail screens, is treated as nested.
     */
    private fun isTopLevelUi(tag: String) =
        when (tag) {
            WordsUi::class.java.name,
            KanjisUi::class.java.name,
            NotesUi::class.java.name,
            ExampleListUi::class.java.name,
            KanaUi::class.java.name,
            ScratchpadUi::class.java.name,
            -> true
            else -> false
        }

    private fun isWordsUi(tag: String) =
        when (tag) {
            WordsUi::class.java.name -> true
            else -> false
        }

    private fun defaultState() = WordsUi.UiState(false)

    fun handleActivityResult(
        requestCode: Int,
        uri: Uri,
    ) {
        // The codes match openTreePicker (1), restoreBackup (2) and createBackup (3), and any
        // other code is ignored. If the resolver returns a null stream, nothing is imported or
        // exported.
        when (requestCode) {
            1 ->
                handleTreeUri(uri)
            2 ->
                activity.contentResolver.openInputStream(uri)?.let {
                    model.importData(it, null)
                }
            3 ->
                activity.contentResolver.openOutputStream(uri)?.let { model.exportData(it) }
        }
    }

    /**
     * Dismisses the previous dialog before showing the new one, so at most one dialog held by this
     * controller is showing.
     */
    fun showDialog(dialog: Dialog) {
        this.dialog?.dismiss()
        this.dialog = dialog
        this.dialog?.show()
    }

    fun handleIntent(intent: Intent?) {
        // Logs only whether an intent was given, never its text, and only at log level 2 or above.
        if (LogConfig.level >= 2) {
            Log.d("Satori", Thread.currentThread().name + ' ' + "handleIntent intent=${intent != null}")
        }
        // EXTRA_TEXT is checked first, and EXTRA_PROCESS_TEXT is used only when the first is null
        // or empty. If both are missing or empty, the current search is left as it is.
        var query = intent?.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()
        if (query.isNullOrEmpty()) {
            query = intent?.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString()
        }
        if (!query.isNullOrEmpty()) {
            model.setSearch(query)
        }
    }

    fun saveState(outState: Bundle) {
        // On recreation this is read back as initialState, taking precedence over the intent
        // extra.
        outState.putParcelable("state", currentUi.uiState)
    }

    /**
     * Reads currentUi to choose the icon, the drawer lock mode and the disabled menu entry. Nested
     * screens lock the drawer closed and turn the navigation icon into a back press.
     */
    fun setupToolbar(toolbar: Toolbar) {
        val topLevel = isTopLevelUi(tagOf(currentUi))
        val iconId = if (topLevel) R.drawable.ic_menu else R.drawable.ic_arrow_back
        drawer.setDrawerLockMode(
            if (topLevel) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
        )
        toolbar.navigationIcon = getTintedDrawable(activity, iconId, R.color.white)
        toolbar.setNavigationOnClickListener {
            if (topLevel) {
                drawer.openDrawer(Gravity.START)
            } else {
                activity.onBackPressed()
            }
        }
        // Disabling the current screen's entry greys it through the text color list and blocks
        // reselecting the screen already shown. On nested screens no tag matches, so every entry
        // stays enabled, and the "darkTheme" entry never matches.
        for (entry in navEntries) {
            val isCurrent = entry.tag == tagOf(currentUi)
            navigationView.menu.findItem(entry.titleRes)?.isEnabled = !isCurrent
        }
    }

    fun openNote(note: Note) = switchUi(NoteUi::class.java.name, NoteUi.UiState(note.text))

    fun openKanji(kanji: Kanji) =
        switchUi(KanjiUi::class.java.name, KanjiUi.UiState(kanji.kanji, false))

    fun openWord(word: Word) {
        // The word is added to the recent list before the word screen is started.
        model.addRecentWord(word)
        switchUi(WordUi::class.java.name, WordUi.UiState(word.id))
    }

    fun openSettings(screen: SettingsUi.Screen) =
        switchUi(SettingsUi::class.java.name, SettingsUi.UiState(screen))

    fun showThemePicker(onSelected: () -> Unit) {
        // The labels and the mode applied on click both come from NightMode.values(), so index
        // which maps back to the label shown at that position. onSelected runs after setMode.
        val options =
            NightModeSetting.NightMode.values()
                .map { activity.getString(it.labelRes) }
                .toTypedArray()
        showDialog(
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.prefDarkTheme)
                .setItems(options, DialogInterface.OnClickListener { _, which ->
                    darkTheme.setMode(NightModeSetting.NightMode.values()[which])
                    onSelected()
                })
                .create(),
        )
    }

    fun openUrl(url: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .takeIf { it.resolveActivity(activity.packageManager) != null }
            ?.let { activity.startActivity(it) }
    }

    fun sendFeedbackEmail(
        appName: String,
        appVersion: String,
    ) {
        // Gives a subject such as "Satori 1.0 Brand Model (34)", with the app name and version
        // first.
        val deviceName = "${Build.BRAND} ${Build.MODEL} (${Build.VERSION.SDK_INT})"
        Intent(Intent.ACTION_SEND).setType("plain/text")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            .putExtra(Intent.EXTRA_SUBJECT, "$appName $appVersion $deviceName")
            .takeIf { it.resolveActivity(activity.packageManager) != null }
            ?.let { activity.startActivity(it) }
    }

    /**
     * Every kana test starts from the same initial state, differing only in the katakana flag.
     */
    fun openKanaTest(katakana: Boolean) =
        switchUi(
            KanaTestUi::class.java.name,
            KanaTestUi.UiState(
                katakana,
                false,
                -1,
                -1,
                emptyList(),
                emptySet(),
            ),
        )

    /**
     * The cast is unchecked, so the caller must request the state type its screen was started
     * with.
     */
    fun <S : Parcelable> getState(): S {
        return initialState as S
    }

    /**
     * The test type is read from settings at the moment the review is opened.
     */
    fun openReview(words: Boolean) =
        switchUi(TestUi::class.java.name, TestUi.UiState(words, false, settings.testType))

    fun openExample(examplePos: Int) =
        switchUi(ExampleUi::class.java.name, ExampleUi.UiState(examplePos))

    /**
     * Kana details reuse KanjiUi, passing the kana character where openKanji passes the kanji.
     */
    fun openKanaDetail(kana: Char) =
        switchUi(KanjiUi::class.java.name, KanjiUi.UiState(kana, false))

    fun finishActivity() = activity.finish()

    fun createBackup() {
        // The 14-digit stamp runs from year to second, so backup names sort by creation time.
        // Locale.US keeps the digits ASCII whatever the device locale.
        val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        val fileName = "satori-backup-${formatter.format(Date())}.zip"
        val createDocumentIntent =
            Intent(Intent.ACTION_CREATE_DOCUMENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_TITLE, fileName)
        // Request code 3 sends the chosen URI to exportData.
        startIfResolvable(createDocumentIntent, 3)
    }

    fun restoreBackup() {
        val openDocumentIntent =
            Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
        // Request code 2 sends the chosen file to importData as a stream.
        startIfResolvable(openDocumentIntent, 2)
    }

    fun openTreePicker() {
        // Request code 1 sends the chosen folder through handleTreeUri.
        startIfResolvable(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 1)
    }

    // Returns true if the back press was consumed.
    fun handleBackPress(): Boolean {
        // An open drawer takes priority over the screen's own back handling. If the screen does
        // not consume the press, returning false leaves it to the activity.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawers()
        } else if (!currentUi.onBackPressed()) {
            return false
        }
        return true
    }

    fun disableTransition() {
        // Only top-level screens skip the animation, matching the transition rule in switchUi.
        if (isTopLevelUi(tagOf(currentUi))) {
            activity.overridePendingTransition(0, 0)
        }
    }

    fun release() {
        // Pauses the screen and dismisses any dialog still held. onResume is its counterpart and
        // resumes the same screen instance.
        currentUi.onPause()
        dialog?.dismiss()
    }

    fun onResume() {
        currentUi.onResume()
    }
}
