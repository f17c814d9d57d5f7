/*
 * Screen with a single free-text scratchpad field. The text is loaded from the current query state
 * on resume and written back to the model on pause. render does nothing, so view-state changes do
 * not refresh the field while it is visible.
 */
package com.obsanix.satori.view.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.obsanix.satori.R;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.ViewState;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;

import java.util.HashMap;

public final class ScratchpadUi extends BaseScreen {

    private HashMap<Integer, View> viewCache;
    private final View rootView;

    public ScratchpadUi(ViewGroup container, MainController navigator, SearchModel model) {
        super(container, navigator, model);

        // Must be set before findViewById, because lookups start from getView.
        this.rootView = getInflater().inflate(R.layout.scratchpad, container, false);

        Toolbar toolbar = ((Toolbar)findViewById(R.id.toolbar));
        toolbar.setTitle(R.string.scratchpadTitle);

        // Styles the scratchpad field once, at construction.
        ViewExtensionsKt.styleAsEditText((EditText)findViewById(R.id.editScratchpad));
    }

    @Override
    public void render(ViewState state) {

    }

    @Override
    public View getView() {
        return rootView;
    }

    // Looks up child views of the root view once and caches them by id
    public View findViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onResume() {
        // The field is cleared and then appended to, so it holds exactly the stored scratchpad
        // text rather than that text added after what was there.
        super.onResume();

        ((EditText)findViewById(R.id.editScratchpad)).setText("");
        ((EditText)findViewById(R.id.editScratchpad)).append(getState().getQuery().getScratchpad());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saved on every pause, so the text survives leaving the screen and comes back on the next
        // resume.
        getModel().setScratchpad(((EditText)findViewById(R.id.editScratchpad)).getText().toString());
    }
}
