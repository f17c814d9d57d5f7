/*
 * Menu listener that switches the test to one question type, picking from the card queue and
 * storing a new state that hides the card.
 */
package com.obsanix.satori.view.ui;

import android.view.MenuItem;

import com.obsanix.satori.data.QuestionType;

final class TestTypeClickListener implements MenuItem.OnMenuItemClickListener {
	final QuestionType questionType;
	final TestUi testUi;

	TestTypeClickListener(QuestionType questionType, TestUi testUi) {
		this.questionType = questionType;
		this.testUi = testUi;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem it) {
		TestUi.getCardQueue(testUi).pick();
		// Mask 1 keeps isWordsMode from the current state, sets isCardShown to false and takes
		// this listener's question type.
		testUi.setUiState(TestUi.UiState.copy$default(testUi.getUiState(), false, false, questionType, 1, null));
		return true;
	}
}
