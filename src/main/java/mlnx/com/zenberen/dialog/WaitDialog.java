/*
 * Shows a centered waiting dialog with a message and an animated view, shown from the constructor.
 * The animation starts before showing and a dismiss listener stops it. The message can be replaced
 * while it is showing. The window has no dim, a caller-given transparency and a width set as a
 * fraction of the screen.
 */
package mlnx.com.zenberen.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import mlnx.com.zenberen.R;
import mlnx.com.zenberen.Utils.DisplayUtils;

public class WaitDialog extends AlertDialog {

    /**
     * Kept so setMessage can change the text after construction.
     */
    private TextView messageView;
    /**
     * Kept so the dismiss listener can stop its animation.
     */
    private View waitView;

    public WaitDialog(Context context, String message, float windowScale, boolean cancelable, float alpha) {
        super(context);
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
                R.layout.dialog_wait_view, null);
        messageView = (TextView) view.findViewById(R.id.dialogTitle);
        messageView.setText(message);
        Animation waitZoomAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_wait_anim);
        waitView = view.findViewById(R.id.waitView);
        waitView.startAnimation(waitZoomAnim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                waitView.clearAnimation();
                // After dismissal nothing restarts the animation.
                waitView = null;
            }
        });
        setView(view, 0, 0, 0, 0);
        // Only cancelling by a touch outside is set here; cancelling with the back key keeps the
        // dialog's default.
        setCanceledOnTouchOutside(cancelable);
        show();

        DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(context);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0;
        layoutParams.gravity = Gravity.CENTER;
        // Opacity of the whole window, from 0 for invisible to 1 for opaque.
        layoutParams.alpha = alpha;
        // For example a 720 px wide screen and a scale of 0.5 give a width of 360 px.
        layoutParams.width = (int) (metrics.widthPixels * windowScale);
        window.setAttributes(layoutParams);
    }

    /**
     * This changes a view, so it must run on the UI thread.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
