// Stand-in for the image-preview library (not served by any registry): only the members this app calls; the image goes to the system viewer.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview instance = new ImagePreview();
    private Context context;
    private int index;
    private List<String> imageList = new ArrayList<>();

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    // The system viewer shows its own buttons, so the two options change nothing.
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        return this;
    }

    public void start() {
        if (context == null || imageList == null || index < 0 || index >= imageList.size()) {
            throw new IllegalArgumentException("No context or no image at index " + index);
        }
        // In this stub the image goes to any app that views images, unlike the library, which
        // shows the list in its own preview screen.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(imageList.get(index)), "image/*");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Context from = context;
        context = null;
        from.startActivity(intent);
    }
}
