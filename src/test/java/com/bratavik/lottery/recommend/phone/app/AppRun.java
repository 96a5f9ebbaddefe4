/*
 * Resolves the launcher activity through the package manager, starts it, then starts the intent it
 * fires next as the main screen. Each of the four tabs is clicked in turn. Its screen is drawn
 * into a bitmap saved under target/screens with the content fragment's class name, and its shown
 * texts are printed on one line.
 */
package com.bratavik.lottery.recommend.phone.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ckkj.tuijian.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.server.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The run command (mvn test -Dtest=AppRun): starts the app as the launcher does, against the server
 * stand-in, moves on to the main screen, and writes a PNG and the visible texts of each tab.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppRun extends AppTestBase {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first launcher match; if there is none, the get call fails the run.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // NEW_TASK matches how a launcher starts the app.
        Activity welcome = start(launcher.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        FragmentActivity main = (FragmentActivity) start(next);
        ViewGroup tabs = main.findViewById(R.id.main_classic_tabs);
        assertEquals(4, tabs.getChildCount());

        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            // Idling lets the tab switch commit before the content fragment is named.
            shadowOf(Looper.getMainLooper()).idle();
            String name = main.getSupportFragmentManager().findFragmentById(R.id.main_classic_content).getClass().getSimpleName();
            View screen = main.getWindow().getDecorView();
            // The bitmap takes the decor view's size, and NATIVE graphics mode makes draw produce
            // rendered pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(screen, texts);
            // Prints the tab's label in brackets, then the file name, then each collected text
            // after " | ".
            System.out.println("[" + ((TextView) tabs.getChildAt(i)).getText() + "] " + name + ".png:" + texts);
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so an intent without a component throws
        // NullPointerException here.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Idling runs work the activity posted during setup before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Only shown, non-empty text views count; any other view is searched only when it is a
        // view group.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
