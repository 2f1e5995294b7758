/*
 * Checks two dialogs that show themselves when built. ConfirmDialog's buttons run their callbacks
 * and dismiss it, and WaitDialog shows an animated wait view whose message can be replaced. The
 * calls builder records callback order across both ConfirmDialog instances.
 */
package mlnx.com.zenberen.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mlnx.com.zenberen.R;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void confirmDialogButtonsCallTheirListenerAndClose() {
        // The shorter constructor leaves the button texts to defaults; the ok label is checked
        // below.
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除吗", 0.8f, () -> calls.append("ok"), () -> calls.append("cancel"));
        assertTrue(dialog.isShowing());
        assertEquals("删除吗", ((TextView) dialog.findViewById(R.id.dialogContentTV)).getText().toString());
        Button ok = dialog.findViewById(R.id.okBtn);
        assertEquals("确认", ok.getText().toString());
        ok.performClick();
        assertFalse(dialog.isShowing());

        // This constructor takes the ok and cancel texts before the callbacks. "okcancel" shows
        // that the first dialog's ok and the second dialog's cancel ran, and no other callback
        // did.
        dialog = new ConfirmDialog(activity, "退出吗", 0.8f, "是", "否", () -> calls.append("ok"), () -> calls.append("cancel"));
        Button cancel = dialog.findViewById(R.id.cancellBtn);
        assertEquals("否", cancel.getText().toString());
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("okcancel", calls.toString());
    }

    @Test
    public void waitDialogShowsAnimatedMessage() {
        WaitDialog dialog = new WaitDialog(activity, "加载中", 0.5f, false, 0.9f);
        TextView title = dialog.findViewById(R.id.dialogTitle);
        assertTrue(dialog.isShowing());
        assertEquals("加载中", title.getText().toString());
        // A non-null animation shows that one was set on the wait view during construction.
        assertNotNull(dialog.findViewById(R.id.waitView).getAnimation());
        dialog.setMessage("50%");
        assertEquals("50%", title.getText().toString());
    }
}
