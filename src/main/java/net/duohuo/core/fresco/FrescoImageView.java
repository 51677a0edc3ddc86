package net.duohuo.core.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.soloader.SoLoader;

/**
 * An image view that loads pictures by URL through Fresco, with a placeholder while it loads and
 * when it fails. Fresco is initialised by the first one made.
 */
public class FrescoImageView extends SimpleDraweeView {

    int width;

    int height;

    ControllerListener controllerListener;

    public FrescoImageView(Context context) {
        super(initFresco(context));
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(initFresco(context), attrs);
    }

    /**
     * Initialises Fresco once, before a view needs it; returns the context it is given.
     */
    public static Context initFresco(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            if (context.getApplicationInfo().nativeLibraryDir == null) {
                // a host without the app's native libraries, such as a JVM: SoLoader has none
                // to look up, and the Java decoders do the work
                SoLoader.setInTestMode();
            }
            Fresco.initialize(context.getApplicationContext());
        }
        return context;
    }

    /**
     * The size the pictures are decoded at; the view's own size is left as it is.
     */
    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    /**
     * Rounds the corners by the radius, in pixels.
     */
    public void asCircle(int radius) {
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
    }

    /**
     * Shows the picture as a circle on a background of the given colour.
     */
    public void setCircle(int color) {
        getHierarchy().setRoundingParams(RoundingParams.asCircle().setOverlayColor(color));
    }

    public void loadView(String url, int defRes) {
        getHierarchy().setPlaceholderImage(defRes);
        getHierarchy().setFailureImage(defRes);
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url == null ? "" : url));
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        setController(Fresco.newDraweeControllerBuilder().setImageRequest(request.build())
                .setControllerListener(controllerListener).setAutoPlayAnimations(true)
                .setOldController(getController()).build());
    }

    /**
     * Loads the picture, as a circle when circle is true.
     */
    public void loadView(String url, int defRes, boolean circle) {
        RoundingParams rounding = getHierarchy().getRoundingParams();
        if (circle && (rounding == null || !rounding.getRoundAsCircle())) {
            getHierarchy().setRoundingParams(RoundingParams.asCircle());
        }
        loadView(url, defRes);
    }

    public void loadCircleView(String url, int defRes, boolean circle) {
        loadView(url, defRes, circle);
    }

    /**
     * Loads a picture file of this device by its path.
     */
    public void loadLocalImage(String path, int defRes) {
        loadView(Uri.fromFile(new java.io.File(path)).toString(), defRes);
    }
}
