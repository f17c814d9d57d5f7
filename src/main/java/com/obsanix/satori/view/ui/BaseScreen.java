/*
 * Connects one screen's view to the shared SearchModel. onResume subscribes to the model's state
 * stream and calls render for each emitted state. When a state reports a failed save, it shows a
 * blocking error dialog before rendering. The search-box and background-work helpers add their own
 * subscriptions to the same CompositeDisposable, so onPause ends all of them at once. Each
 * onResume adds a fresh subscription, so it must be paired with onPause, or every state would be
 * rendered twice. The subclass view must contain the toolbar and progress ids, which are looked up
 * unconditionally.
 */
package com.obsanix.satori.view.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obsanix.satori.LogConfig;
import com.obsanix.satori.R;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.ViewState;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;

import java.util.concurrent.TimeUnit;

import app.observable.text.TextChangesKt;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.android.extensions.LayoutContainer;

/**
 * Base for screens that render SearchModel state. Subclasses supply findView and render.
 * Subscriptions made while attached go into disposables and are released in onPause().
 */
public abstract class BaseScreen implements LayoutContainer {

    /**
     * Context, resources and inflater all come from the parent ViewGroup's context at
     * construction; the ViewGroup itself is not kept.
     */
    private final Context context;
    private final LayoutInflater inflater;
    private final MainController navigator;
    private final Resources resources;
    /**
     * Holds no data, and getUiState() returns this same instance every time.
     */
    private final Parcelable savedState = new SavedState();
    private final SearchModel model;
    /**
     * Emptied with clear() rather than dispose(), so the same container accepts new subscriptions
     * on the next onResume.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract View getView();

    @Override
    public View getContainerView() {
        // Gives LayoutContainer the root view, so its view lookups stay inside this screen.
        return getView();
    }

    public View findView(int id) {
        // Returns null when the id is absent, so callers that use the result directly, such as
        // setProgressVisible, would throw.
        return getView().findViewById(id);
    }

    public abstract void render(ViewState viewState);

    // Falls back to the model's current state when no state is passed (bit 1 of the mask).
    public static void render$default(BaseScreen baseScreen, ViewState viewState, int i, Object obj) {
        // Ordinary callers pass null as the last argument; a non-null value marks an unsupported
        // super call and throws.
        if (obj == null) {
            // Example: runInBackground passes mask 1, so 1 & 1 != 0 and the null state is replaced
            // by model.getState().
            if ((i & 1) != 0) {
                viewState = baseScreen.getState();
            }
            baseScreen.render(viewState);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: render");
    }

    protected final Context getContext() {
        return this.context;
    }

    protected final LayoutInflater getInflater() {
        return this.inflater;
    }

    protected final MainController getNavigator() {
        return this.navigator;
    }

    protected final Resources getResources() {
        return this.resources;
    }

    protected final SearchModel getModel() {
        return this.model;
    }

    protected final ViewState getState() {
        // Reads from the model on every call instead of caching, so it reflects the latest state.
        return this.model.getState();
    }

    public BaseScreen(ViewGroup viewGroup, MainController mainController, SearchModel searchModel) {
        this.navigator = mainController;
        this.model = searchModel;
        this.context = viewGroup.getContext();
        this.resources = this.context.getResources();
        this.inflater = LayoutInflater.from(this.context);
    }

    // Called when the screen is attached.
    public void onResume() {
        if (LogConfig.INSTANCE.getLevel() >= 2) {
            Log.d("Satori", Thread.currentThread().getName() + " onAttach");
        }
        // findView must return a Toolbar here, or the cast throws.
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        // Toolbar setup and hiding the progress bar come before subscribing, so any render starts
        // from this reset.
        this.navigator.setupToolbar(toolbar);
        setProgressVisible(false);
        // Errors go to ErrorLogger, and in RxJava an error ends the subscription, so no further
        // states render until the next onResume.
        Disposable disposable = this.model.getStateStream().doOnNext(RenderStateLogger.INSTANCE).subscribe(new Consumer<ViewState>() {
            @Override
            public final void accept(ViewState viewState) {
                // Every emitted state that still carries the save-failure flag opens another
                // dialog, until clearSaveFail is called; render still runs afterwards.
                if (viewState.isSaveFail()) {
                    showSaveError();
                }
                render(viewState);
            }
        }, ErrorLogger.INSTANCE);
        // Kept so that onPause() can release it; otherwise a detached screen would keep rendering.
        this.disposables.add(disposable);
    }

    // Called when the screen is detached.
    public void onPause() {
        if (LogConfig.INSTANCE.getLevel() >= 2) {
            Log.d("Satori", Thread.currentThread().getName() + " onDetach");
        }
        // Releases the subscriptions added by onResume(), bindSearchBox and runInBackground.
        this.disposables.clear();
        // The keyboard is hidden after the subscriptions are released, whenever the screen
        // detaches.
        hideKeyboard();
    }

    public Parcelable getUiState() {
        return this.savedState;
    }

    public boolean onBackPressed() {
        return false;
    }

    private final void showSaveError() {
        // The dialog is not cancelable, so only the OK button closes it, and that button clears
        // the failure flag on the model.
        this.navigator.showDialog(new MaterialAlertDialogBuilder(this.context).setCancelable(false).setTitle(R.string.error).setMessage(R.string.errorSave).setPositiveButton(R.string.commonOk, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                getModel().clearSaveFail();
            }
        }).create());
    }

    public final void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        findView(R.id.progress).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected final void hideKeyboard() {
        View currentFocus = this.navigator.getCurrentFocus();
        // With no focused view there is no keyboard target, so nothing is done.
        if (currentFocus != null) {
            ViewExtensionsKt.setSoftKeyboardVisible(currentFocus, false);
        }
    }

    protected final void bindSearchBox(EditText editText, ImageView imageView, String initialText, Function1<? super String, Unit> onTextChanged) {
        VisibilityToggle visibilityToggle = new VisibilityToggle(imageView);
        // Sets the clear button's visibility from the initial text before any change event
        // arrives; initialText must not be null, because its length is read.
        visibilityToggle.invoke(initialText);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clearing fires a text change, which hides the button at once and, after the
                // debounce, passes "" to the callback.
                editText.setText("");
            }
        });
        // The 48dp minimum width matches the 48dp end padding given to the edit text below.
        imageView.setMinimumWidth(ViewExtensionsKt.dp(this.resources, 48));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageDrawable(ViewExtensionsKt.getTintedDrawable(this.context, R.drawable.ic_clear, R.color.text2));
        editText.setHint(R.string.wordsHint);
        editText.setPaddingRelative(ViewExtensionsKt.dp(this.resources, 8), 0, ViewExtensionsKt.dp(this.resources, 48), 0);
        editText.setSingleLine(true);
        // Clearing first and then appending means initialText replaces any earlier text.
        editText.setText("");
        editText.append(initialText);
        Observable<CharSequence> textChanges = TextChangesKt.textChanges(editText).asEvents();
        // The clear button follows every change; the callback only gets debounced text.
        Disposable disposable = textChanges.map(new FunctionAdapter(ToStringFunction.INSTANCE)).doOnNext(new Consumer<String>() {
            @Override
            public final void accept(String text) {
                visibilityToggle.invoke(text);
            }
        }).debounce(1000L, TimeUnit.MILLISECONDS).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer(onTextChanged));
        this.disposables.add(disposable);
    }

    protected final void runInBackground(Function0<Unit> action) {
        // The action runs on the io scheduler, and the completion is observed on the main thread.
        Disposable disposable = Completable.fromCallable(new ActionCallable(action)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public final void run() {
                // Mask 1 makes render$default render the model's current state, picking up
                // whatever the action changed.
                render$default(BaseScreen.this, null, 1, null);
            }
        }, IgnoreErrorConsumer.INSTANCE);
        // Clearing in onPause also cancels a pending re-render for a detached screen.
        this.disposables.add(disposable);
    }

    /**
     * Nothing here dismisses the dialog.
     */
    protected final void showProgressDialog(int messageRes) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context).setCancelable(false);
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The same 16dp is used for the container padding and for the gap between spinner and
        // message.
        int dp = ViewExtensionsKt.dp(linearLayout.getResources(), 16);
        linearLayout.setPadding(dp, dp, dp, dp);
        linearLayout.addView(new ProgressBar(this.context));
        TextView textView = new TextView(this.context);
        textView.setText(messageRes);
        textView.setPadding(ViewExtensionsKt.dp(textView.getResources(), 16), 0, 0, 0);
        linearLayout.addView(textView);
        this.navigator.showDialog(builder.setView(linearLayout).create());
    }

    /**
     * Carries no fields; writeToParcel only writes a marker int, which createFromParcel checks.
     */
    public static final class SavedState implements Parcelable {
        public static final Parcelable.Creator CREATOR = new StateCreator();

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            // Always writes 1, so a parcel written here reads back as a new SavedState.
            parcel.writeInt(1);
        }

        public static final class StateCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                // A 0 marker yields null instead of an instance.
                return in.readInt() != 0 ? new SavedState() : null;
            }

            @Override
            public final Object[] newArray(int size) {
                return new SavedState[size];
            }
        }
    }
}
