/*
 * Application subclass that owns the single AppComponent for the process and creates it lazily
 * from the application context on first use. onCreate sets the log level first. It then forces
 * that creation by fetching the speaker to initialize it and the theme manager to apply the stored
 * night mode.
 */
package com.obsanix.satori;

import android.app.Application;
import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class App extends Application {
    /**
     * Lazy holder with LazyThreadSafetyMode.NONE, which uses no locking, so the first access is
     * expected on one thread; onCreate makes that first access on the main thread.
     */
    private final Lazy<AppComponent> appComponent;

    public App() {
        super();
        appComponent = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ComponentFactory());
    }

    /**
     * Kotlin reflection description of the appComponent property, built once when the class loads.
     */
    final static KProperty[] delegatedProperties;

    static {
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(App.class), "appComponent", "getAppComponent()Lcom/obsanix/satori/AppComponent;");
        Reflection.property1(reference);
        delegatedProperties = new KProperty[]{reference};
    }

    public final AppComponent getAppComponent() {
        return this.appComponent.getValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the next line first creates the component graph.
        LogConfig.INSTANCE.setLevel(0);
        this.getAppComponent().getSpeaker().initialize();
        this.getAppComponent().getThemeManager().applyNightMode();
    }

    final class ComponentFactory extends Lambda<AppComponent> implements Function0<AppComponent> {
        ComponentFactory() {
            super(0);
        }

        @Override
        public final AppComponent invoke() {
            // Uses the application context rather than the Application instance, and checks it is
            // non-null before building the graph.
            final Context ctx = App.this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
            return new AppComponent(ctx);
        }
    }
}
