/*
 * Builds a centered confirm dialog that shows itself from the constructor, with a message and two
 * buttons whose labels and listeners the caller supplies. Each button calls its own listener's
 * onConfirmed and then dismisses the dialog. Inflating and wiring the view happen before show();
 * the window's dim, gravity and width are changed after it.
 */
package mlnx.com.zenberen.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import mlnx.com.zenberen.R;
import mlnx.com.zenberen.Utils.DisplayUtils;

public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Activity activity, String message, float windowScale, Listener okListener, Listener cancelListener) {
        // Supplies fixed Chinese labels for the confirm and cancel buttons.
        this(activity, message, windowScale, "确认", "取消", okListener, cancelListener);
    }

    /**
     * The dialog shows itself while it is being built; a caller doesn't call show(). Both
     * listeners must be non-null because the click handlers call them without a check.
     */
    public ConfirmDialog(Activity activity, String message, float windowScale, String okText, String cancelText, final Listener okListener, final Listener cancelListener) {

        super(activity);

        // A null parent means the layout's root params are not applied against any container;
        // setView below places the view in the dialog.
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.dialog_chose_view, null);

        final TextView dialogContentTV = (TextView) view.findViewById(R.id.dialogContentTV);
        dialogContentTV.setText(message);

        final Button okBtn = (Button) view.findViewById(R.id.okBtn);
        okBtn.setText(okText);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, while the dialog is still showing, and the dialog
                // closes only after it returns.
                okListener.onConfirmed();
                ConfirmDialog.this.dismiss();
            }
        });

        final Button cancelBtn = (Button) view.findViewById(R.id.cancellBtn);
        cancelBtn.setText(cancelText);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button also calls onConfirmed, because one Listener type serves both
                // buttons.
                cancelListener.onConfirmed();
                ConfirmDialog.this.dismiss();
            }
        });

        // Records the activity so getOwnerActivity returns it later.
        setOwnerActivity(activity);
        // Zero spacing on all four sides lets the custom view fill the dialog frame.
        setView(view, 0, 0, 0, 0);
        // Showing here means the constructor returns with the dialog already visible.
        show();

        DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(activity);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        layoutParams.dimAmount = 0;
        layoutParams.gravity = Gravity.CENTER;
        // Width is a fraction of the screen width, truncated: 1080 px times 0.8 gives 864 px; the
        // height is left as it was.
        layoutParams.width = (int) (metrics.widthPixels * windowScale);
        window.setAttributes(layoutParams);

    }

    /**
     * A single-method callback used for both the confirm and the cancel button.
     */
    public interface Listener {
        void onConfirmed();
    }
}
