// Stand-in for xUtils3's org.xutils.image.ImageOptions: the size x.image().bind scales a fetched image to.
package org.xutils.image;

public class ImageOptions {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setSize(int width, int height) {
            options.width = width;
            options.height = height;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
