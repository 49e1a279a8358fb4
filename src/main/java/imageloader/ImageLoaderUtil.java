package imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Loads images into views with Picasso.
 */
public class ImageLoaderUtil {

    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();

    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    /** Loads the loader's url; with no url the view shows only the place holder, if any. */
    public void loadImage(Context context, ImageLoader loader) {
        ImageView imageView = loader.getImageView();
        if (TextUtils.isEmpty(loader.getUrl())) {
            if (loader.getPlaceHolder() != 0) {
                imageView.setImageResource(loader.getPlaceHolder());
            }
            return;
        }
        RequestCreator request = Picasso.with(context).load(loader.getUrl());
        if (loader.getPlaceHolder() != 0) {
            request.placeholder(loader.getPlaceHolder());
        }
        if (loader.getTransform() != null) {
            request.transform(loader.getTransform());
        }
        request.into(imageView);
    }

    public void loadCircleImage(Context context, ImageView imageView, File file) {
        local(context, file).transform(new CircleTransform()).into(imageView);
    }

    public void loadLocalImage(Context context, ImageView imageView, File file) {
        local(context, file).into(imageView);
    }

    /** A local file is read again each time: the app rewrites its avatar file in place. */
    private RequestCreator local(Context context, File file) {
        return Picasso.with(context).load(file).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
    }
}
