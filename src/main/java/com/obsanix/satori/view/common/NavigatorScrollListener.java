package com.obsanix.satori.view.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;


public final class NavigatorScrollListener extends RecyclerView.OnScrollListener {
    private final MainController navigator;

    // hides the soft keyboard as soon as the list starts moving
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Both dragging and settling hide the keyboard. If no view has focus, nothing happens.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            View focused = this.navigator.getCurrentFocus();
            if (focused != null) {
                ViewExtensionsKt.setSoftKeyboardVisible(focused, false);
            }
        }

    }

    public NavigatorScrollListener(MainController navigator) {
        super();
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
    }
}
