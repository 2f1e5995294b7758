/*
 * Stateless helpers grouped as nested static classes. ToastUtils must be given a context by init
 * before any toast shows. NetworkUtils reads its system service through AppContext.getInstance.
 * JSON work goes through fastjson.
 */
package mlnx.com.zenberen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import com.zenberen.base.AppContext;

/**
 * Small helpers of the library: log, toast, network state, display units and JSON.
 */
public class Utils {

    /**
     * Every method passes the message through String.valueOf, so a null message is logged as the
     * text null.
     */
    public static class Logger {
        private static final String TAG = "zenberen";

        public static void debug(String msg) {
            Log.d(TAG, String.valueOf(msg));
        }

        public static void info(String msg) {
            Log.i(TAG, String.valueOf(msg));
        }

        public static void error(String msg) {
            Log.e(TAG, String.valueOf(msg));
        }

        public static void infoWithTag(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public static void errorWithTag(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        public static void errorWithThrowable(String msg, Throwable t) {
            Log.e(TAG, String.valueOf(msg), t);
        }
    }

    public static class ToastUtils {
        /**
         * Only the application context is kept, so no activity is held by this static field.
         */
        private static Context context;

        public static void init(Context context) {
            ToastUtils.context = context.getApplicationContext();
        }

        public static void showToast(String msg) {
            showToastWithDuration(msg, Toast.LENGTH_SHORT);
        }

        public static void showToastWithDuration(String msg, int duration) {
            // Toasts requested before init are dropped silently.
            if (context != null) {
                Toast.makeText(context, msg, duration).show();
            }
        }
    }

    public static class NetworkUtils {
        public static boolean isNetworkAvailable() {
            ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // info is null when there is no active network, and that reads as not available.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }

    public static class DisplayUtils {
        public static int dp2px(Context context, float dp) {
            // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at
            // density 2.75 gives 27.5 + 0.5, which is 28.
            return (int) (dp * getDisplayMetrics(context).density + 0.5f);
        }

        public static int dpToPx(Context context, float dp) {
            return dp2px(context, dp);
        }

        public static float dpToPx(float dp) {
            // Uses the system resources, so it needs no context, and the result is not rounded.
            return dp * Resources.getSystem().getDisplayMetrics().density;
        }

        public static float spToPx(Context context, float sp) {
            // The user's font scale is applied through the display metrics, unlike the dp
            // conversions.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(context));
        }

        public static int getTextHeight(Paint paint) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so descent - ascent is the full line height, rounded up.
            return (int) Math.ceil(fm.descent - fm.ascent);
        }

        /** The baseline that centres the paint's text on centerY. */
        public static float getBaseline(Paint paint, float centerY) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // For example, with ascent -20 and descent 6 the baseline is centerY + 7. The text
            // then spans centerY - 13 to centerY + 13.
            return centerY - (fm.ascent + fm.descent) / 2;
        }

        public static float getTextWidth(Paint paint, String text) {
            return paint.measureText(text);
        }

        public static DisplayMetrics getDisplayMetrics(Context context) {
            return context.getResources().getDisplayMetrics();
        }

        /** The real size of the whole screen. */
        public static DisplayMetrics getScreenMetrics(Context context) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
            return dm;
        }
    }

    public static class JsonUtils {
        /**
         * The TypeReference carries a generic type such as a list of a given class, which a plain
         * Class can't express.
         */
        public static <T> T parseObjectWithType(String json, TypeReference<T> type) {
            return JSON.parseObject(json, type);
        }

        public static <T> T parseObject(String json, Class<T> clazz) {
            return JSON.parseObject(json, clazz);
        }

        public static String toJson(Object object) {
            return JSON.toJSONString(object);
        }
    }
}
