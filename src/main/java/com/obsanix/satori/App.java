package com.obsanix.satori;

import android.app.Application;
import android.content.Context;

import d.b0.d.l;
import d.b0.d.s;
import d.b0.d.x;
import d.g0.j;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the component through ComponentFactory, which takes the application context so the
 * component never holds a shorter-lived context.
 */
public final class App extends Application {
    private final Lazy appComponent;

    public App() {
        super();
        appComponent = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ComponentFactory());
    }

    final static j[] delegatedProperties;

    static {
        s reference = new s(x.a(App.class), "module", "getModule()Lcom/obsanix/satori/Module;");
        x.a(reference);
        delegatedProperties = new j[]{reference};
    }

    public final AppComponent getAppComponent() {
        Lazy lazy = this.appComponent;
        j property = App.delegatedProperties[0];
        return (AppComponent) lazy.getValue();
    }

    @Override
    public void onCreate() {
        // The level is set before the component is first used, so DataLoader's parse-error logging
        // (level 1 or above) stays off from the start.
        super.onCreate();
        LogConfig.INSTANCE.setLevel(0);
        this.getAppComponent().getProgressStore().initialize();
        this.getAppComponent().getThemeManager().applyNightMode();
    }

    final class ComponentFactory extends l<AppComponent> implements d.b0.c.a_2<AppComponent> {
        ComponentFactory() {
            super(0);
        }

        @Override
        public final AppComponent c() {
            final Context ctx = App.this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
            return new AppComponent(ctx);
        }
    }
}
