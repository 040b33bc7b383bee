/*
 * Shows an ad's cover image: render takes the first URL from the response's image list and
 * displays it in the held ImageView through Universal Image Loader, using the options from
 * ImageLoaderHelper.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.widget.ImageView;

import java.util.List;

public class ImageCoverLoader extends AspectRatioBase {

    private ImageView imageView;

    public ImageCoverLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(AdData2<?> response) {
        long startTime = System.currentTimeMillis();
        if (imageView != null) {
            List<String> imgUrls = response.getImageUrls();
            if (imgUrls != null && !imgUrls.isEmpty()) {
                ImageLoader.getInstance().displayImage(imgUrls.get(0), imageView, ImageLoaderHelper.getLoaderConfig());
            }
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1708589847522L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
