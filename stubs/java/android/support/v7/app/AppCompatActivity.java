package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the Android support library's AppCompatActivity (appcompat-v7, not served): uCrop
 * 2.2.0's crop screen (UCropActivity) extends it, so the class must exist for UCrop to build the
 * intent of that screen. Only the class is here; the crop screen itself needs the whole support
 * library and does not run on this build.
 */
public class AppCompatActivity extends Activity {
}
