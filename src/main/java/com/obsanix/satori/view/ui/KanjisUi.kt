package com.obsanix.satori.view.ui

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import com.obsanix.satori.R
import com.obsanix.satori.kanji.SearchModel
import com.obsanix.satori.kanji.ViewState
import com.obsanix.satori.view.MainController
import kotlinx.android.parcel.Parcelize

class KanjisUi(container: ViewGroup, navigator: MainController, model: SearchModel) :
    BaseScreen(container, navigator, model) {
    enum class KanjiMode { Info }

    @Parcelize
    data class UiState(val mode: KanjiMode, val selectedKanji: Char?, val columnCount: Int) : Parcelable

    private val root: View = inflater.inflate(R.layout.items, container, false)

    override fun getView() = root

    override fun render(state: ViewState) {
    }
}
