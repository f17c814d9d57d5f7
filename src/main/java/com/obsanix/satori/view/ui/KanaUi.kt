package com.obsanix.satori.view.ui

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import com.obsanix.satori.R
import com.obsanix.satori.kanji.SearchModel
import com.obsanix.satori.kanji.ViewState
import com.obsanix.satori.kanji.WordReader
import com.obsanix.satori.view.MainController
import kotlinx.android.parcel.Parcelize

class KanaUi(container: ViewGroup, navigator: MainController, model: SearchModel, private val paths: WordReader) :
    BaseScreen(container, navigator, model) {
    @Parcelize
    data class UiState(val isKatakana: Boolean) : Parcelable

    private val root: View = inflater.inflate(R.layout.items, container, false)

    override fun getView() = root

    override fun render(state: ViewState) {
    }
}
