/*
 * Robolectric tests for CGameAlertDialog. Each test starts the launcher activity, calls CallDialog
 * and runs the main looper, then checks the shadow toast or alert dialog and the last message sent
 * to the game. They cover toast placement, text and number dialogs, and a request made after the
 * activity is destroyed.
 */
package com.EvdeNia;

import static com.cyvonor.BearRacing.cg.StartTest.lastMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvonor.BearRacing.cg.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogTest
{
	private static ActivityController<UnityPlayerActivity> start()
	{
		// setup runs the activity through create, start and resume, so its onCreate registrations
		// exist before any dialog is requested.
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	}

	private static void show(int type, Object param)
	{
		CGameAlertDialog.Instance().CallDialog(type, param);
		// Idling runs the work queued on the main looper, so the dialog or toast exists before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static EditDialogParam param()
	{
		EditDialogParam edp = new EditDialogParam();
		edp.mTitle = "name";
		return edp;
	}

	@Test
	public void toastShowsAtTopCentreOrBottomForItsDuration()
	{
		start();
		// Each row gives the position, the expected gravity and the duration; position 9 expects
		// the centre fallback.
		int[][] cases = {{1, Gravity.TOP, Toast.LENGTH_SHORT}, {2, Gravity.CENTER, Toast.LENGTH_LONG},
				{3, Gravity.BOTTOM, Toast.LENGTH_SHORT}, {9, Gravity.CENTER, Toast.LENGTH_LONG}};
		for (int[] c : cases)
		{
			ToastParam tp = new ToastParam();
			tp.mMessage = "at " + c[0];
			tp.mShowPos = c[0];
			tp.mDuration = c[2];
			show(CGameAlertDialog.SHOW_TOAST, tp);
			assertEquals("at " + c[0], ShadowToast.getTextOfLatestToast());
			assertEquals(c[1], ShadowToast.getLatestToast().getGravity());
			assertEquals(c[2], ShadowToast.getLatestToast().getDuration());
		}
	}

	@Test
	public void textDialogHandsOnLimitedTextOrCancel()
	{
		start();
		show(CGameAlertDialog.SHOW_EDIT, param());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = (EditText) shadowOf(dialog).getView();
		assertEquals("name", shadowOf(dialog).getTitle().toString());
		// A new text dialog is expected to open prefilled with this default text.
		assertEquals("哈哈", edit.getText().toString());
		edit.setText("abcdefgh");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Eight typed characters arrive as five, so input is expected to be cut to five
		// characters.
		assertEquals("AndroidBridge.OnEditChange(abcde)", lastMessage());

		show(CGameAlertDialog.SHOW_EDIT, param());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel reports the button constant BUTTON_NEGATIVE, which is -2, through OnCancelClick.
		assertEquals("AndroidBridge.OnCancelClick(" + DialogInterface.BUTTON_NEGATIVE + ")", lastMessage());

		show(CGameAlertDialog.SHOW_EDIT, param());
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(first).getView()).setText("one");
		show(CGameAlertDialog.SHOW_NUM_EDIT, param());
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("2");
		// Two dialogs are open at once, and confirming the first must report its own text, not the
		// later number dialog's.
		first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("AndroidBridge.OnEditChange(one)", lastMessage());
	}

	@Test
	public void numberDialogTakesDigits()
	{
		start();
		show(CGameAlertDialog.SHOW_NUM_EDIT, param());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = (EditText) shadowOf(dialog).getView();
		// The number dialog's field is expected to use number input.
		assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
		edit.setText("42");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("AndroidBridge.OnEditChange(42)", lastMessage());
	}

	@Test
	public void nothingShowsOnceTheActivityIsGone()
	{
		// Pausing, stopping and destroying the activity runs onDestroy, which is expected to
		// unregister the context.
		start().pause().stop().destroy();
		ToastParam tp = new ToastParam();
		tp.mMessage = "late";
		show(CGameAlertDialog.SHOW_TOAST, tp);
		// No toast may appear once the activity is gone.
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
