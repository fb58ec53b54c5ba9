/*
 * Runs the app under Robolectric and checks its generated resources and its launcher activity. One
 * test compares resource names and values with what the code expects, and the other starts
 * whichever activity the package's launch intent names.
 */
package com.evdavik.talkingtoni;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads one boolean attribute from the context's current theme, giving false when the theme
     * leaves it unset.
     */
    private static boolean has(Context context, int attr) {
        return context.obtainStyledAttributes(new int[] {attr}).getBoolean(0, false);
    }

    @Test
    public void resources() throws Exception {
        for (Class<?> type : R.class.getClasses())
            for (Field f : type == R.styleable.class ? new Field[0] : type.getFields())
                assertEquals(f.getName(), app.getResources().getResourceEntryName(f.getInt(null)).replace('.', '_'));
        assertEquals(4030500, app.getResources().getInteger(R.integer.google_play_services_version));
        TypedArray ads = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "id").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER id", ads.getString(R.styleable.AdsAttrs_adSize) + " " + ads.getString(R.styleable.AdsAttrs_adUnitId));
        // The theme must be set first, because has() reads from the application context's current
        // theme.
        app.setTheme(R.style.Theme_IAPTheme);
        assertTrue(has(app, android.R.attr.windowIsTranslucent));
    }

    @Test
    public void launcherStarts() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume before its window attributes
        // are checked.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals("talkingtoni", activity.getTitle());
        assertTrue(has(activity, android.R.attr.windowFullscreen) && has(activity, android.R.attr.windowNoTitle));
        assertEquals(R.drawable.app_icon, activity.getApplicationInfo().icon);
    }
}
