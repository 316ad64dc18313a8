package com.fenvira.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import com.game.framework.PushJ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (`mvn -q test -Dtest=Launch`): plays the installer, which signs the package with
 * bytes that are not the app's key and serves the manifest's icon, and the launcher, which runs the manifest's MAIN/LAUNCHER
 * activity through create, start and resume, with the log on stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static <T extends Activity> T launch(Class<T> activityClass, byte[] signature) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(signature)};
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                app.getDrawable(app.getApplicationInfo().icon));
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        Activity activity = launch(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class),
                "installer's signature".getBytes());
        System.out.println("launched " + launcher.activityInfo.name + "; push plugin: " + PushJ.getAdapter()
                + ", receiver registered: " + shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(
                new Intent(PushJ.getAdapter().MESSAGE_RECEIVED_ACTION)) + "; finishing: " + activity.isFinishing());
    }
}
