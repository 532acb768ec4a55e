/*
 * Thin wrapper over Glide that loads a URL into an ImageView with a cross-fade. The variants can
 * center-crop and shape the image with rounded corners or a circle, show a placeholder while
 * loading and an error image on failure. Each call starts a new request bound to the stored
 * context.
 */
package com.velridex.client.manager;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    /**
     * Passed to Glide.with on each call. An Activity context ties requests to that activity's
     * lifecycle, while an application context keeps them running for the whole process.
     */
    public Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader from(Context context) {
        return new ImageLoader(context);
    }

    public void loadImage(ImageView imageView, String url) {
        // skipMemoryCache(false) keeps Glide's in-memory cache in use, which is also Glide's
        // default.
        Glide.with(context)
                .load(url).skipMemoryCache(false)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }

    public void loadRoundedImage(ImageView imageView, String url, int radius, @DrawableRes int placeholderRes, int errorRes) {
        // CenterCrop runs before RoundedCorners, so corners are cut from the already-cropped
        // image. radius is in pixels, so 16 on a 200x200 result gives 16 px corners.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(placeholderRes)
                .error(errorRes);

        Glide.with(context)
                .load(url).skipMemoryCache(false)
                .apply(requestOptions)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }

    public void loadCircleImage(ImageView imageView, String url, @DrawableRes int placeholderRes, int errorRes) {
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new CircleCrop())
                .placeholder(placeholderRes)
                .error(errorRes);

        Glide.with(context)
                .load(url).skipMemoryCache(false)
                .apply(requestOptions)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }

}
