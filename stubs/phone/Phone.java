// Stands in for the phone: the host that runs the app as a phone would, under Robolectric. It starts
// the backend replacement on the port of `host`, lets Robolectric create App, launches the manifest's
// launcher activity (the cold splash), agrees to the privacy dialog as a first-run user, waits for
// the splash to go on to the browser home, optionally opens the URL given on the command line
// through an ACTION_VIEW intent (a running singleTask activity takes it), and writes a PNG of each screen it reached to target/phone/.
// Run: mvn -B -q -o test-compile exec:exec@phone [-Dphone.url=https://example.com/]
package phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import backend.BackendServer;
import com.csyzmkj.csbrowser.R;
import com.hncj.android.ad.core.splash.SplashAdLauncherActivity;
import com.mivovex.android.rocketbrowser.App;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    static final Path SHOTS = Paths.get("target/phone");
    static int shot = 0;

    public static void main(String[] args) throws Exception {
        // A system property: the test body runs in Robolectric's sandbox, which loads this class anew.
        if (args.length > 0) System.setProperty("phone.url", args[0].trim());
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(Paths.get("src/main/resources/org/koin/core/host.properties"))) {
            properties.load(in);
        }
        BackendServer backend = new BackendServer(URI.create(properties.getProperty("host")).getPort(), Paths.get(BackendServer.DATA_FILE)).start();
        Files.createDirectories(SHOTS);
        Result result = new JUnitCore().run(Phone.class);
        backend.stop();
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            capture("privacy", privacy.getWindow().getDecorView());
            CheckBox box = privacy.findViewById(R.id.checkbox);
            if (box != null) box.setChecked(true);
            privacy.findViewById(R.id.btn_agree).performClick();
        }
        // The splash ad shows in the launcher's container until it closes.
        idleUntil(() -> ((SplashAdLauncherActivity) splash).getSplashAdView().getContainer().getChildCount() > 0 || splash.isFinishing());
        capture("splash", splash.getWindow().getDecorView());
        while (!splash.isFinishing()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity browser = start(shadowOf(splash).getNextStartedActivity());
        // The home page's hot lists come from the backend.
        idleUntil(() -> IntStream.of(R.id.weibo_marquee, R.id.baidu_marquee, R.id.toutiao_marquee)
            .allMatch(id -> ((ViewGroup) browser.findViewById(id)).getChildCount() > 0));
        capture("home", browser.getWindow().getDecorView());
        String url = System.getProperty("phone.url", "");
        if (!url.isEmpty()) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
            view.setClassName(app, target.activityInfo.name);
            Activity page = start(view);
            capture("page", page.getWindow().getDecorView());
        }
    }

    /** The activities started so far, by class. */
    static final Map<Class<?>, ActivityController<? extends Activity>> started = new HashMap<>();

    /**
     * Starts the activity that [intent] names, as the system does, and lets it settle; a singleTask
     * activity that runs already takes the intent instead.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        ActivityController<? extends Activity> running = started.get(type);
        boolean took = running != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        if (took) {
            running.newIntent(intent);
        } else {
            running = Robolectric.buildActivity(type, intent).setup();
            started.put(type, running);
        }
        Activity activity = running.get();
        System.out.println("Phone: " + type.getSimpleName() + (took ? " took the intent" : " started"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Runs the main looper until [done] holds (30 s at most), while the backend and the ad threads answer. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Draws [root] at the screen's size into target/phone/NN-name.png. */
    private static void capture(String name, View root) throws IOException {
        android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Path file = SHOTS.resolve(String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Phone: screen " + file);
    }
}
