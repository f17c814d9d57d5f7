/*
 * Flash-card test screen that shows the current kanji or word from a Leitner queue and hides the
 * answer parts until the card is revealed. The queue is chosen once from the model, based on the
 * words-mode flag in the saved state. Screen state is an immutable, parcelable UiState held by a
 * property delegate, and each setUiState refreshes the view. render picks a card if none is
 * current, draws it, toggles the buttons and tints the card background from the card's box.
 * applyAnswer moves the selection and plays a pulse animation, and the animation's end picks the
 * next card and hides it; onPause writes the test type back to the model.
 */
package com.obsanix.satori.view.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obsanix.satori.R;
import com.obsanix.satori.data.KanjiData;
import com.obsanix.satori.data.QuestionType;
import com.obsanix.satori.data.WordData;
import com.obsanix.satori.kanji.Kanji;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.ViewState;
import com.obsanix.satori.kanji.WeightedPicker;
import com.obsanix.satori.kanji.Word;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;
import com.obsanix.satori.view.common.DrawView;
import com.obsanix.satori.view.common.ProgressDrawable;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class TestUi extends BaseScreen {
	/**
	 * One-element array holding the property reference for "uiState", passed to every getValue and
	 * setValue call on the delegate.
	 */
	static final KProperty[] delegatedProperties;
	private final View rootView;
	private final ReadWriteProperty uiStateDelegate;
	/**
	 * Fixed at construction from the initial words-mode flag; a later UiState with a different
	 * flag does not swap the queue.
	 */
	private final WeightedPicker<?> cardQueue;
	private final ProgressDrawable cardBackground;
	/**
	 * True from an accepted answer until its animation ends; while set, render draws nothing and
	 * applyAnswer returns at once.
	 */
	private boolean animating;
	/**
	 * Created lazily; a lookup that finds nothing stores null, which reads the same as a miss, so
	 * it is retried on the next call.
	 */
	private HashMap<Integer, View> viewCache;

	static {
		// Builds the Kotlin property reference for uiState that the delegate receives as its
		// KProperty argument.
		KProperty[] properties = new KProperty[1];
		MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TestUi.class), "uiState",
				"getUiState()Lcom/obsanix/satori/view/ui/TestUi$UiState;");
		Reflection.mutableProperty1(reference);
		properties[0] = reference;
		delegatedProperties = properties;
	}

	public TestUi(ViewGroup container, MainController navigator, SearchModel model) {
		super(container, navigator, model);
		this.rootView = this.getInflater().inflate(R.layout.test, null);
		Parcelable savedState = navigator.getState();
		// The navigator's saved state is the initial value. getUiState casts it to UiState, so it
		// must be one. Every later setUiState goes through TestUiStateDelegate, which refreshes the
		// screen.
		this.uiStateDelegate = new TestUiStateDelegate(savedState, this);
		// Must come after the delegate is assigned, since getUiState reads through it.
		if (this.getUiState().isWordsMode()) {
			this.cardQueue = model.getLeitnerWords();
		} else {
			this.cardQueue = model.getLeitnerKanjis();
		}

		// Assigned before bindClickListeners, which installs it as the box background.
		this.cardBackground = new ProgressDrawable();
		this.setupToolbar();
		this.bindClickListeners();
	}

	public static final WeightedPicker getCardQueue(TestUi testUi) {
		return testUi.cardQueue;
	}

	/**
	 * Hidden parts stay in the text as transparent spans rather than being left out, so revealing
	 * only changes colors. The kanji itself is blanked unless the card is shown or the question
	 * type is a reading answer.
	 */
	private final void showCard(Kanji kanji) {
		// Appendable.append declares IOException; it is passed on unchecked
		try {
			QuestionType questionType = this.getUiState().getTestType();
			boolean cardShown = this.getUiState().isCardShown();
			KanjiData kanjiData = this.getModel().getKanjiData(kanji);
			TextView textKanji = (TextView) this.findCachedView(R.id.textKanji);
			String kanjiText = String.valueOf(kanji.getKanji());
			if (!cardShown && !questionType.isReadingAnswer()) {
				kanjiText = null;
			}

			textKanji.setText(kanjiText == null ? "" : kanjiText);
			TextView textInfo = (TextView) this.findCachedView(R.id.textInfo);
			SpannableStringBuilder builder = new SpannableStringBuilder();

			// Before reveal, the meanings are visible only for writing-answer questions.
			int meaningsColor = ViewExtensionsKt.getColor(this.getContext(), !cardShown && !questionType.isWritingAnswer() ? R.color.transparent : R.color.text2);
			ForegroundColorSpan meaningsSpan = new ForegroundColorSpan(meaningsColor);
			int meaningsStart = builder.length();
			StringsKt.appendln(builder.append(CollectionsKt.joinToString(kanji.getMeanings(), ", ", "", "", -1, "...", null)));
			// The span also covers the trailing line break.
			builder.setSpan(meaningsSpan, meaningsStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// On and kun readings share one rule: visible before reveal only for meaning-answer
			// questions.
			int onYomiColor = ViewExtensionsKt.getColor(this.getContext(), !cardShown && !questionType.isMeaningAnswer() ? R.color.transparent : R.color.text2);
			ForegroundColorSpan onYomiSpan = new ForegroundColorSpan(onYomiColor);
			int onYomiStart = builder.length();
			StringsKt.appendln(builder.append(CollectionsKt.joinToString(kanji.getOnYomi(), ", ", "", "", -1, "...", null)));
			builder.setSpan(onYomiSpan, onYomiStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			int kunYomiColor = ViewExtensionsKt.getColor(this.getContext(), !cardShown && !questionType.isMeaningAnswer() ? R.color.transparent : R.color.text2);
			ForegroundColorSpan kunYomiSpan = new ForegroundColorSpan(kunYomiColor);
			int kunYomiStart = builder.length();
			builder.append(CollectionsKt.joinToString(kanji.getKunYomi(), ", ", "", "", -1, "...", null));
			builder.setSpan(kunYomiSpan, kunYomiStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// The note is colored only after reveal; before that it is transparent whatever the
			// question type.
			int noteColor = ViewExtensionsKt.getColor(this.getContext(), cardShown ? R.color.primary : R.color.transparent);
			ForegroundColorSpan noteSpan = new ForegroundColorSpan(noteColor);
			int noteStart = builder.length();
			// The note is added only when stored data exists and its note is non-empty; appendln
			// first ends the kun line, so that break also falls inside the note span.
			if (kanjiData != null) {
				CharSequence note = kanjiData.getNote();
				if (note != null) {
					if (note.length() <= 0) {
						note = null;
					}

					if (note != null) {
						StringsKt.appendln(builder).append(note);
					}
				}
			}

			// With no note, start equals end and the span has zero length.
			builder.setSpan(noteSpan, noteStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			textInfo.setText(builder);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Colors are passed in the order reading-answer rule, meaning-answer rule, writing-answer
	 * rule, then the reveal-only color, matching the rules in showCard.
	 */
	private final void showWord(Word word) {
		TextView textInfo = (TextView) this.findCachedView(R.id.textInfo);
		textInfo.setText(ViewExtensionsKt.buildWordText(this.getContext(), this.getModel(), word,
				!this.getUiState().isCardShown() && !this.getUiState().getTestType().isReadingAnswer() ? R.color.transparent : R.color.text1,
				!this.getUiState().isCardShown() && !this.getUiState().getTestType().isMeaningAnswer() ? R.color.transparent : R.color.text2,
				!this.getUiState().isCardShown() && !this.getUiState().getTestType().isWritingAnswer() ? R.color.transparent : R.color.text2,
				this.getUiState().isCardShown() ? R.color.primary : R.color.transparent));
	}

	/**
	 * The refresh runs before animating is set. After that, render ignores updates and further
	 * answers are ignored until the animation ends.
	 */
	private final void applyAnswer(boolean success) {
		if (this.animating) {
			return;
		}
		// The queue is told the result before the refresh, so the refresh already reflects the
		// moved selection.
		this.cardQueue.moveSelection(success);
		((DrawView) this.findCachedView(R.id.drawView)).clear();
		BaseScreen.render$default(this, null, 1, null);
		this.animating = true;
		// With one reversed repeat, the box grows to 1.3 times its size over 300 ms and shrinks
		// back over another 300 ms, 600 ms in all.
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3F);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3F);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.findCachedView(R.id.viewBox), scaleX, scaleY);
		animator.setRepeatCount(1);
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.setDuration(300L);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// Cleared before the state change so that the render it triggers is not skipped.
				TestUi.this.animating = false;
				TestUi.this.cardQueue.pick();
				// Mask 5 keeps isWordsMode and the test type and sets isCardShown to false, so the
				// newly picked card starts hidden.
				TestUi.this.setUiState(UiState.copy$default(TestUi.this.getUiState(), false, false, null, 5, null));
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}

			@Override
			public void onAnimationStart(Animator animator) {
			}
		});
		animator.start();
	}

	private final void revealCard() {
		// Mask 5 keeps words mode and test type and sets isCardShown to true.
		this.setUiState(UiState.copy$default(this.getUiState(), false, true, null, 5, null));
	}

	private final void bindClickListeners() {
		View viewBox = this.findCachedView(R.id.viewBox);
		viewBox.setBackground(this.cardBackground);
		((ImageView) this.findCachedView(R.id.imageShow)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				TestUi.this.revealCard();
			}
		});
		((ImageView) this.findCachedView(R.id.imageSuccess)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				TestUi.this.applyAnswer(true);
			}
		});
		((ImageView) this.findCachedView(R.id.imageFail)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				TestUi.this.applyAnswer(false);
			}
		});
		((TextView) this.findCachedView(R.id.textInfo)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				TestUi.this.showCurrentCard();
			}
		});
	}

	private final void setupToolbar() {
		((Toolbar) this.findCachedView(R.id.toolbar)).setTitle(R.string.testTitle);
		Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
		// One submenu entry per QuestionType, each bound to a listener carrying that type and this
		// screen.
		SubMenu subMenu = toolbar.getMenu().addSubMenu(R.string.testType);
		subMenu.setIcon(ViewExtensionsKt.getTintedDrawable(this.getContext(), R.drawable.ic_settings, R.color.white));
		subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		for (QuestionType questionType : QuestionType.values()) {
			subMenu.add(questionType.getLabelRes()).setOnMenuItemClickListener(new TestTypeClickListener(questionType, this));
		}
	}

	/**
	 * Opens the detail screen for the current card only after it is revealed; does nothing if
	 * there is no card or it is neither a Kanji nor a Word.
	 */
	private final void showCurrentCard() {
		Object current = this.cardQueue.getCurrent();
		if (!this.getUiState().isCardShown()) {
			current = null;
		}

		if (current != null) {
			if (current instanceof Kanji) {
				this.getNavigator().openKanji((Kanji) current);
			} else if (current instanceof Word) {
				this.getNavigator().openWord((Word) current);
			}
		}
	}

	@Override
	public View getView() {
		return this.rootView;
	}

	/**
	 * Resolves views under rootView by id and keeps them; returns null when there is no root view.
	 */
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap<>();
		}

		View view = this.viewCache.get(id);
		if (view == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}

			view = root.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	@Override
	public void render(ViewState state) {
		if (!this.animating) {
			// Picks a card when none is current; if the queue still yields none, every answer
			// button and the box are hidden below.
			if (this.cardQueue.getCurrent() == null) {
				this.cardQueue.pick();
			}

			Object current = this.cardQueue.getCurrent();
			boolean cardShown = this.getUiState().isCardShown();
			boolean isWord = current instanceof Word;
			if (isWord) {
				this.showWord((Word) current);
			} else if (current instanceof Kanji) {
				this.showCard((Kanji) current);
			}

			// Box comes from the stored data for the card, and is 0 when there is no data or no
			// card.
			int box;
			if (isWord) {
				WordData wordData = this.getModel().getWordData((Word) current);
				if (wordData != null) {
					box = wordData.getBox();
				} else {
					box = 0;
				}
			} else if (current instanceof Kanji) {
				KanjiData kanjiData = this.getModel().getKanjiData((Kanji) current);
				if (kanjiData != null) {
					box = kanjiData.getBox();
				} else {
					box = 0;
				}
			} else {
				box = 0;
			}

			((TextView) this.findCachedView(R.id.textInfo)).setPadding(
					ViewExtensionsKt.dp(this.getResources(), this.getUiState().isWordsMode() ? 8 : 56),
					ViewExtensionsKt.dp(this.getResources(), 8), ViewExtensionsKt.dp(this.getResources(), 8),
					ViewExtensionsKt.dp(this.getResources(), 8));
			// The padding set above uses 56dp on the left in kanji mode and 8dp in words mode; the
			// kanji text is shown only in kanji mode.
			TextView textKanji = (TextView) this.findCachedView(R.id.textKanji);
			textKanji.setVisibility(!this.getUiState().isWordsMode() ? View.VISIBLE : View.GONE);
			ImageView imageFail = (ImageView) this.findCachedView(R.id.imageFail);
			// Fail, success and the box appear only after reveal, and the show button only before
			// it. Without a current card all four are gone.
			imageFail.setVisibility(current != null && cardShown ? View.VISIBLE : View.GONE);
			ImageView imageSuccess = (ImageView) this.findCachedView(R.id.imageSuccess);
			imageSuccess.setVisibility(current != null && cardShown ? View.VISIBLE : View.GONE);
			ImageView imageShow = (ImageView) this.findCachedView(R.id.imageShow);
			imageShow.setVisibility(current != null && !cardShown ? View.VISIBLE : View.GONE);
			View viewBox = this.findCachedView(R.id.viewBox);
			viewBox.setVisibility(current != null && cardShown ? View.VISIBLE : View.GONE);
			// Tints the card background for the box; for example, an unseen card with no stored
			// data gets box 0.
			ViewExtensionsKt.setBox(this.cardBackground, this.getContext(), Integer.valueOf(box));
			Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
			toolbar.setSubtitle(this.getResources().getString(this.getUiState().getTestType().getLabelRes()));
			// Progress follows the model's updating flag from the passed view state.
			this.setProgressVisible(state.isUpdating());
		}
	}

	/**
	 * Goes through the delegate, which refreshes the screen, so callers need not call render
	 * themselves.
	 */
	public void setUiState(UiState uiState) {
		this.uiStateDelegate.setValue(this, delegatedProperties[0], uiState);
	}

	@Override
	public UiState getUiState() {
		return (UiState) this.uiStateDelegate.getValue(this, delegatedProperties[0]);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stores the last chosen test type on the model when the screen pauses.
		this.getModel().setTestType(this.getUiState().getTestType());
	}

	/**
	 * The unchecked generic cast lets any throwable, checked or not, propagate unwrapped. The
	 * return type lets callers write throw so the compiler sees the path end.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static final class UiState implements Parcelable {
		public static final Parcelable.Creator CREATOR = new UiStateCreator();
		private final boolean isWordsMode;
		private final boolean isCardShown;
		private final QuestionType testType;

		public UiState(boolean isWordsMode, boolean isCardShown, QuestionType testType) {
			this.isWordsMode = isWordsMode;
			this.isCardShown = isCardShown;
			this.testType = testType;
		}

		/**
		 * Each set mask bit keeps the state's own value instead of the argument: 1 keeps
		 * isWordsMode, 2 keeps isCardShown and 4 keeps testType. For example, mask 5 keeps words
		 * mode and type and takes the given isCardShown.
		 */
		public static UiState copy$default(UiState state, boolean isWordsMode, boolean isCardShown, QuestionType testType, int mask, Object marker) {
			if ((mask & 1) != 0) {
				isWordsMode = state.isWordsMode;
			}

			if ((mask & 2) != 0) {
				isCardShown = state.isCardShown;
			}

			if ((mask & 4) != 0) {
				testType = state.testType;
			}

			return state.copy(isWordsMode, isCardShown, testType);
		}

		public final UiState copy(boolean isWordsMode, boolean isCardShown, QuestionType testType) {
			return new UiState(isWordsMode, isCardShown, testType);
		}

		public final QuestionType getTestType() {
			return this.testType;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public final boolean isCardShown() {
			return this.isCardShown;
		}

		@Override
		public boolean equals(Object obj) {
			if (this != obj) {
				if (obj instanceof UiState) {
					UiState other = (UiState) obj;
					if (this.isWordsMode == other.isWordsMode && this.isCardShown == other.isCardShown && this.testType == other.testType) {
						return true;
					}
				}

				return false;
			}

			return true;
		}

		public final boolean isWordsMode() {
			return this.isWordsMode;
		}

		@Override
		public int hashCode() {
			// For isWordsMode true and isCardShown false: 1*31 = 31, then (31+0)*31 = 961, plus
			// the testType hash.
			int result = (this.isWordsMode ? 1 : 0) * 31;
			result = (result + (this.isCardShown ? 1 : 0)) * 31;
			return result + (this.testType != null ? this.testType.hashCode() : 0);
		}

		@Override
		public String toString() {
			return "UiState(isWordsMode=" + this.isWordsMode + ", isCardShown=" + this.isCardShown + ", testType=" + this.testType + ")";
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			// Write order (words flag, shown flag, enum name) must match createFromParcel;
			// testType must not be null here, or name() fails.
			parcel.writeInt(this.isWordsMode ? 1 : 0);
			parcel.writeInt(this.isCardShown ? 1 : 0);
			parcel.writeString(this.testType.name());
		}

		public static final class UiStateCreator implements Parcelable.Creator {
			@Override
			public final Object createFromParcel(Parcel in) {
				// Reads the two int flags and the name in written order; Enum.valueOf throws for a
				// name that is not a QuestionType constant.
				return new UiState(in.readInt() != 0, in.readInt() != 0, Enum.valueOf(QuestionType.class, in.readString()));
			}

			@Override
			public final Object[] newArray(int size) {
				// Array creation required by Parcelable.Creator, typed as UiState[].
				return new UiState[size];
			}
		}
	}
}
