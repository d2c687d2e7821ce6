package com.beltaNor.dress.project.tool.thirdParty.wx;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.beltaNor.dress.project.tool.FileUtils.BitMapUtils;

/**
 * 分享: through the system share sheet, where the user picks WeChat (friends or moments) or any
 * other app; no WeChat SDK. The share sheet reports no outcome, so onSuccess means it was opened.
 */
public class WXShare {

    private final Activity activity;
    private OnResponseListener listener;

    public WXShare(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing to register with the share sheet; kept for the callers' set-up sequence.
     */
    public void register() {
    }

    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Shares the picture (saved to the gallery first). friends is true for a chat, false for
     * moments: the user chooses the target in the sheet either way. False when no app can take it.
     */
    public boolean share(Bitmap bitmap, boolean friends) {
        String uri = BitMapUtils.saveBitmapToPath(bitmap, "");
        if (uri == null) {
            if (listener != null) {
                listener.onFail("picture not saved");
            }
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return send(intent);
    }

    /**
     * Shares a link with its title and description as text.
     */
    public boolean shareUrl(boolean friends, Activity activity, String url, String title, String description) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        return send(intent);
    }

    private boolean send(Intent intent) {
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            return false;
        }
        if (listener != null) {
            listener.onSuccess();
        }
        return true;
    }
}
