/*
 * Shows toasts and text-entry dialogs for the game from one shared instance. Callers register a
 * Context, which also initializes SysCaller, and a callback. CallDialog then queues a typed
 * message to a Handler, and handleMessage builds the toast or dialog on the handler's thread.
 * Dialog buttons report the typed text or the cancel button index back through the callback.
 * RegisterContext must come before CallDialog, because CallDialog drops every request while no
 * context is set.
 */
package com.EvdeNia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

public class CGameAlertDialog
{
	static private CGameAlertDialog mInstance = null;
	/**
	 * The instance is created lazily on the first call and reused after that.
	 */
	static public CGameAlertDialog Instance()
	{
		if(mInstance == null)
		{
			mInstance = new CGameAlertDialog();
		}
		
		return mInstance;
	}
	private Context mContext = null;
	private ICGameAlertDialogCallBack mInterface = null;
	/**
	 * Kept between calls so a new toast request updates and reshows the same Toast instead of
	 * stacking new ones.
	 */
	private Toast mToast = null;
	/**
	 * Each new dialog overwrites this field, so it refers only to the input field built most
	 * recently.
	 */
	private EditText mEditText = null;
	public void RegisterCallBack(ICGameAlertDialogCallBack iadc)
	{
		mInterface = iadc;	
	}
	
	public void UnRegisterCallBack()
	{
		mInterface = null;
	}
	
	public void RegisterContext(Context context)
	{
		mContext = context;
		SysCaller.Init(context);
	}
	
	public void UnRegisterContext()
	{
		mContext = null;
	}
	
	public void CancelProcessDialog()
	{

	}
	
	/**
	 * These values travel as msg.what, and handleMessage dispatches on them; the object passed
	 * with each type must match that case's cast.
	 */
	public static final int SHOW_ALERT_DIALOG = 0;
	public static final int SHOW_TOAST = 1;
	public static final int SHOW_EDIT = 6;
	public static final int SHOW_NUM_EDIT = 7;

	/**
	 * A Handler built with no arguments binds to the Looper of the thread that builds it, so the
	 * thread that first calls Instance() decides where the dialogs are created.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch(msg.what)
			{
				case SHOW_TOAST:
				{
					ToastParam tp = (ToastParam)msg.obj;
					CreateToast(tp);
				}
				break;
				case SHOW_EDIT:
				{
					EditDialogParam edp = (EditDialogParam)msg.obj;
					CreateEditDialog(edp);
				}
				break;
				
				case SHOW_NUM_EDIT:
				{
					EditDialogParam edp = (EditDialogParam)msg.obj;
					CreateNumEditDialog(edp);
				}
				break;	
			}
		}
	};
	
	
	/**
	 * The request is queued, so this returns before anything is shown. A null context or a null
	 * obj drops the request silently.
	 */
	public void CallDialog(int type , Object obj)
	{
		if(mContext == null)
			return;
		
		if( obj == null)
			return;
		
		Message msg = mHandler.obtainMessage(type);
		msg.obj = obj;
		mHandler.sendMessage(msg);
	}
	
	
	private void CreateNumEditDialog(EditDialogParam edp)
	{

		if(edp != null)
		{
			// The final local copy is what the listener captures, so a later dialog that replaces
			// mEditText cannot change which field this dialog reads.
			final EditText editText = mEditText = new EditText(mContext);
			// Limits input to mTextLength characters, which is 5 by default.
			mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(edp.mTextLength)});
			mEditText.setText(edp.mDefaultText);
			mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			new AlertDialog.Builder(mContext).setTitle(edp.mTitle).setView(mEditText)
					.setPositiveButton(edp.mOKText, new DialogInterface.OnClickListener()
					{ 
						@Override
						public void onClick(DialogInterface dialog, int which)
						{ 
							if(mInterface != null)
							{
								// Confirming always sends the text through OnEditChange, never
								// through OnOKClick.
								mInterface.OnEditChange(editText.getText()
										.toString());
							}
								
							
							dialog.dismiss();
						} 
					}).setNegativeButton(edp.mCancelText, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{

							if(mInterface != null)
								mInterface.OnCancelClick(which);

							dialog.dismiss();
						}
					}).setCancelable(false).show();			
			
		}		 

	}
	
	
	private void CreateEditDialog(EditDialogParam edp)
	{

		if(edp != null)
		{
			final EditText editText = mEditText = new EditText(mContext);
			mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(edp.mTextLength)});
			mEditText.setText(edp.mDefaultText);
			new AlertDialog.Builder(mContext).setTitle(edp.mTitle).setView(mEditText)
					.setPositiveButton(edp.mOKText, new DialogInterface.OnClickListener()
					{ 						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if(mInterface != null)
								mInterface.OnEditChange(editText.getText().toString());	
							
							dialog.dismiss();
						} 
					}).setNegativeButton(edp.mCancelText, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							if(mInterface != null)
								mInterface.OnCancelClick(which);

							dialog.dismiss();
						}
					}).setCancelable(false).show();
		}		 

	}
	
	private void CreateToast(ToastParam to)
	{
		if(to != null)
		{
			// 1 = top, 2 = center, 3 = bottom
			int showPos = Gravity.CENTER;
			switch(to.mShowPos)
			{
				case 1:
				{
					showPos = Gravity.TOP;
				}
				break;
				case 2:
				{
					showPos = Gravity.CENTER;
				}
				break;
				case 3:
				{
					showPos = Gravity.BOTTOM;
				}
				break;
			}
			
			// The toast is created on first use; later calls reset text, duration and gravity
			// before showing it again.
			if(mToast == null)
			{
				mToast = Toast.makeText(mContext, to.mMessage, to.mDuration);
				mToast.setGravity(showPos, 0, 0);
			}
			else
			{
				mToast.setText(to.mMessage);
				mToast.setDuration(to.mDuration);
				mToast.setGravity(showPos, 0, 0);
			}
			mToast.show();
		}	
	}
	
}
