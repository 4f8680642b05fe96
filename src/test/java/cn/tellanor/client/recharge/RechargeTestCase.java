package cn.tellanor.client.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.dangbei70.R;

import java.io.File;
import java.net.Socket;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the server stand-in once, signs in its user for game 1024, and runs requests in turn.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RechargeTestCase
{
  @BeforeClass
  public static void startServer() throws Exception
  {
    // Reuses a server that is already listening, such as one started by an earlier test class in
    // the same JVM.
    if (listening()) {
      return;
    }
    Process server = new ProcessBuilder("python3", "stubs/server/server.py")
        .redirectOutput(new File("target/server.log")).redirectErrorStream(true).start();
    // The process outlives the test class and is killed only when the JVM shuts down.
    Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
    // Polls up to 100 times, 100 ms apart, so about 10 seconds. If the server never listens, the
    // tests go on and fail at their requests.
    for (int i = 0; i < 100 && !listening(); i++) {
      Thread.sleep(100);
    }
  }

  private static boolean listening()
  {
    // A successful connect is the only sign of readiness; any exception counts as not listening.
    try (Socket socket = new Socket("127.0.0.1", 8093)) {
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void signIn()
  {
    // Runs each AsyncTask's background work at once on the calling thread, so replies are already
    // posted when the tests idle the looper.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    this.app.getSharedPreferences("user_info", 0).edit().putString("deviceid", "tv-0001")
        .putString("logintoken", "token-0001").putString("username", "小明").putString("account_id", "100001").commit();
    // The default game id. A test can overwrite it before launching, as the unknown-game case does
    // with 77.
    this.app.getSharedPreferences("start_game", 0).edit().putString("gameid", "1024").commit();
  }

  void setMetaData(String key, String value)
  {
    // Edits the installed package's meta-data in place. GeneralUtils reads it on every lookup, so
    // a changed SERVER_URL or CHANNEL applies to the next request.
    shadowOf(this.app.getPackageManager()).getInternalMutablePackageInfo(this.app.getPackageName())
        .applicationInfo.metaData.putString(key, value);
  }

  static RechargeableActivity launch()
  {
    // setup() takes the activity through create, start and resume, so page 0 has been committed
    // when this returns.
    return Robolectric.buildActivity(RechargeableActivity.class).setup().get();
  }

  static Fragment page(RechargeableActivity activity)
  {
    // Idles the main looper first, so pending fragment commits and posted results are applied
    // before the lookup.
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getSupportFragmentManager().findFragmentById(R.id.recharge_content);
  }

  static String text(RechargeableActivity activity, int id)
  {
    return ((TextView)activity.findViewById(id)).getText().toString();
  }

  static void click(RechargeableActivity activity, int id)
  {
    activity.findViewById(id).performClick();
    // Idles after the click, so the fragment changes and toasts it causes are visible to the
    // assertions.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
