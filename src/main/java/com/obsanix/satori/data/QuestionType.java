/*
 * Enumerates the quiz types. Each constant pairs a string resource id for its label with three
 * fixed boolean flags, and plain getters read them back. The constants carry no mutable state.
 */
package com.obsanix.satori.data;

import com.obsanix.satori.R;

/**
 * Quiz type enumeration
 */
public enum QuestionType {
	/**
	 * Declaration order matters: Settings stores the first constant, ReadingMeaning, as the
	 * default quiz type. Each row's three flags are passed in constructor order: reading, meaning,
	 * writing.
	 */
	ReadingMeaning(R.string.testTypeReadingMeaning, true, false, false),
	Meaning(R.string.testTypeMeaning, true, true, false),
	Writing(R.string.testTypeWriting, false, true, true);

	private final int labelRes;
	private final boolean readingAnswer;
	private final boolean meaningAnswer;
	private final boolean writingAnswer;

	QuestionType(int labelRes, boolean readingAnswer, boolean meaningAnswer, boolean writingAnswer) {
		this.labelRes = labelRes;
		this.readingAnswer = readingAnswer;
		this.meaningAnswer = meaningAnswer;
		this.writingAnswer = writingAnswer;
	}

	public final boolean isReadingAnswer() {
		return readingAnswer;
	}

	public final boolean isWritingAnswer() {
		return writingAnswer;
	}

	public final boolean isMeaningAnswer() {
		return meaningAnswer;
	}

	public final int getLabelRes() {
		return labelRes;
	}
}
