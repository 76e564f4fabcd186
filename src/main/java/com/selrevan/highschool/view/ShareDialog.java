/*
 * Builder takes a context and a ShareInfo; show() then builds and displays an AlertDialog with the
 * share title and text. The positive button sends a text/plain ACTION_SEND intent, with the title
 * as subject and the text as body, through a chooser titled with the title. setShareInfo must be
 * called before show(), because show() and share() both read shareInfo without a null check.
 */
package com.selrevan.highschool.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.selrevan.highschool.model.ShareInfo;

/**
 * Shows the share title and text; its share button hands them to the apps that take ACTION_SEND.
 */
public class ShareDialog {
    public static class Builder {
        private Context context;
        private ShareInfo shareInfo;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
            return this;
        }

        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setTitle(shareInfo.getTitle())
                    .setMessage(shareInfo.getShareText())
                    .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            share();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

        private void share() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getShareText());
            // The chooser makes the user pick a target app each time instead of going to a
            // default.
            context.startActivity(Intent.createChooser(intent, shareInfo.getTitle()));
        }
    }
}
