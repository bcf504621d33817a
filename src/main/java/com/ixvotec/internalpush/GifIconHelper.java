/*
 * Adds one tagged ImageView to the activity's content frame and shows a coloured placeholder at
 * once. It then fetches the image on OkHttp's background thread and swaps it in on the UI thread.
 * The tag ties show and hide together: showGifIcon first removes any view with that tag, so
 * repeated calls leave a single icon. Clicking opens toUrl in the browser.
 */
package com.ixvotec.internalpush;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvotec.base.util.BrowserUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One floating icon over the activity's content. It shows a plain placeholder until its image
 * arrives, and opens its link when clicked.
 */
public class GifIconHelper {
    private static final String ICON_TAG = "gif_icon";
    /**
     * One client serves every call, so its connection pool and threads are reused across icons.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Replaces any icon already shown with a width x height icon at (x, y).
     */
    public static void showGifIcon(final Activity activity, int x, int y, int width, int height, String imgUrl, final String toUrl) {
        hideGifIcon(activity);
        final ImageView icon = new ImageView(activity);
        icon.setTag(ICON_TAG);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        icon.setImageDrawable(new ColorDrawable(Color.rgb(0xF5, 0xA6, 0x23)));
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrowserUtil.openBrowserByUrl(activity, toUrl);
            }
        });
        // android.R.id.content is a FrameLayout, so margins place the icon. For example, x=100 and
        // y=200 put its top-left corner 100 px right of and 200 px below the frame's top-left.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(icon, params);

        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, which is why
        // the view change is posted with runOnUiThread.
        client.newCall(new Request.Builder().url(imgUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The placeholder stays.
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response on an error status releases its connection back to the
                // shared client.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                final Drawable image = decode(activity, response.body().bytes());
                // Null comes only from the pre-P path, when BitmapFactory cannot read the bytes;
                // the placeholder then stays.
                if (image == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        icon.setImageDrawable(image);
                        // An animated drawable stays on its first frame until start() is called.
                        if (image instanceof Animatable) {
                            ((Animatable) image).start();
                        }
                    }
                });
            }
        });
    }

    /**
     * ImageDecoder (API 28+) gives an animated drawable for a GIF; older releases show its first
     * frame.
     */
    private static Drawable decode(Activity activity, byte[] data) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later, bytes that cannot be decoded throw an IOException rather than
            // returning null.
            return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap == null ? null : new BitmapDrawable(activity.getResources(), bitmap);
    }

    public static void hideGifIcon(Activity activity) {
        // Searching from the decor view finds the tagged icon wherever it sits in the window.
        View icon = activity.getWindow().getDecorView().findViewWithTag(ICON_TAG);
        if (icon != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
    }
}
