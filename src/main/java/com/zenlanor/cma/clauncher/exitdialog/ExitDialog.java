/*
 * Builds a square, centered exit dialog from an inflated layout and wires its two buttons: quit
 * dismisses it and calls the caller's OnQuitListener, and the other dismisses it and opens a store
 * search derived from the app's package name. Both listeners share the one AlertDialog so each can
 * dismiss it.
 */
package com.zenlanor.cma.clauncher.exitdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cma.clauncher.theme.v5473ffb1cf23c1b22f5d9e17.R;

/**
 * Exit dialog with a quit button and a "get more themes" button.
 */
public final class ExitDialog {

	public static void showExitDialog(Context ctx,OnQuitListener listener) {
		final AlertDialog mDialog = new AlertDialog.Builder(ctx).create();

		View contentView = View.inflate(ctx, R.layout.exit_dialog, null);
		int width = ScreenUtils.getScreenWidth(ctx);
		ImageView iv_background = (ImageView) contentView
				.findViewById(R.id.iv_background);
		TextView bt_quit = (TextView) contentView.findViewById(R.id.bt_quit);
		TextView bt_get_more_theme = (TextView) contentView.findViewById(R.id.bt_get_more_theme);

		// The banner is half the dialog's side, e.g. width 1080 gives (int)1047.6 = 1047, then
		// 1047 / 2 = 523 pixels.
		iv_background.getLayoutParams().height = (int) (0.97f * width) / 2;

		bt_quit.setOnClickListener(new QuitClickListener(mDialog, ctx, listener));

		bt_get_more_theme.setOnClickListener(new MoreThemeClickListener(mDialog, ctx));

		// 显示对话框
		mDialog.show();

		// Center the dialog and size it to a square of 97% of the screen width
		Window window = mDialog.getWindow();
		// Window size and content are set after show(), so the custom view replaces the builder's
		// default layout in a window that already exists.
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = (int) (0.97f * width);
		layoutParams.height = (int) (0.97f * width);
		window.setAttributes(layoutParams);
		mDialog.setContentView(contentView);
		String pkg = ctx.getPackageName();
	}

	public interface OnQuitListener {
		void onQuit();
	}

	static final class ScreenUtils {
		/**
		 * Returns the current display width in pixels, so the square follows orientation.
		 */
		static int getScreenWidth(Context ctx) {
			return ctx.getResources().getDisplayMetrics().widthPixels;
		}
	}

	static final class QuitClickListener implements View.OnClickListener {
		private final AlertDialog mDialog;
		private final OnQuitListener mListener;

		QuitClickListener(AlertDialog dialog, Context ctx, OnQuitListener listener) {
			mDialog = dialog;
			mListener = listener;
		}

		@Override
		public void onClick(View v) {
			// The dialog is dismissed before onQuit runs; the listener must be non-null.
			mDialog.dismiss();
			mListener.onQuit();
		}
	}

	static final class MoreThemeClickListener implements View.OnClickListener {
		private final AlertDialog mDialog;
		private final Context mContext;

		MoreThemeClickListener(AlertDialog dialog, Context ctx) {
			mDialog = dialog;
			mContext = ctx;
		}

		@Override
		public void onClick(View v) {
			mDialog.dismiss();
			// The query drops the last package segment, e.g. "a.b.c" searches "a.b"; a package
			// name with no dot makes substring throw.
			String pkg = mContext.getPackageName();
			mContext.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=" + pkg.substring(0, pkg.lastIndexOf('.')))));
		}
	}

}
