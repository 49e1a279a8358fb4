/*
 * Carries one image request, with its url, target view, optional circle crop and placeholder
 * resource, from the Builder to ImageLoaderUtil, which reads it through the getters.
 */
package imageloader;

import android.widget.ImageView;

/**
 * What to load into which view, built with ImageLoader.Builder.
 */
public class ImageLoader {

    private final String url;
    private final ImageView imageView;
    private final CircleTransform transform;
    /**
     * A resource id; 0, the value when the builder never sets it, means no placeholder to
     * ImageLoaderUtil.
     */
    private final int placeHolder;

    private ImageLoader(Builder builder) {
        url = builder.url;
        imageView = builder.imageView;
        transform = builder.transform;
        placeHolder = builder.placeHolder;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public CircleTransform getTransform() {
        return transform;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    /**
     * Each setter returns the builder for chaining; fields left unset stay null or 0, and build
     * copies them into a new loader.
     */
    public static class Builder {
        private String url;
        private ImageView imageView;
        private CircleTransform transform;
        private int placeHolder;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder transform(CircleTransform transform) {
            this.transform = transform;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
