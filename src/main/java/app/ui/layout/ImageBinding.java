/*
 * Records one image acquired through BaseView.loadBitmap, keeping the name and slot that
 * releaseResources passes to ImageCache.releaseImage.
 */
package app.ui.layout;

class ImageBinding {

    public String key;
    public int slot;
    final BaseView owner;

    public ImageBinding(BaseView owner, String key, int slot) {
        this.owner = owner;
        this.key = key;
        this.slot = slot;
    }
}
