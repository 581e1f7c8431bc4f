/*
 * Checks how image elements get their pictures when the app runs against a local ApiServer in the
 * light theme. One test collects seven image views from the main, left, offers and recommendation
 * pages. It waits until each holds a loaded bitmap and the for-you card's view holds any drawable,
 * then confirms the server was asked for the offer image. The other two look up `#`-named images
 * through ImageHelper.resourceIds: one renders the registered bitmap and the element's drawable
 * and compares their middle pixels, the other compares the resource each drawable was created
 * from.
 */
package com.quavelia.frontengine.core.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.elements.fecarousel.FECarouselController;
import com.quavelia.frontengine.core.elements.feimage.FEImageController;
import com.quavelia.frontengine.core.elements.feimagebutton.FEImageButtonController;
import com.quavelia.frontengine.core.elements.mtbigoffer.MTBigOfferController;
import com.quavelia.frontengine.core.elements.mtsmalloffer.MTSmallOfferController;
import com.quavelia.frontengine.core.elements.mtsmalloffer2.MTSmallOffer2Controller;
import com.quavelia.frontengine.core.elements.mttelenorforyou.MTTelenorForYouController;
import com.quavelia.frontengine.core.elements.mtwhitebutton.MTWhiteButtonController;
import com.quavelia.frontengine.core.util.common.ImageHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.TestApp;

/** Images: Glide's elements show the one the server serves (the "for you" card its placeholder); ImageHelper's `#name`s their drawable or the fallback, a tint only on its own view. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void glideElementsShowTheImageTheServerServes() throws Exception {
        ElementPages app = new ElementPages(server, true, "light");
        List<ImageView> images = new ArrayList<>();
        RecyclerView main = app.root.mainView.binding.recyclerView;
        // element returns the controller of the item at that adapter position and the cast picks
        // its type, so positions must match the page's layout.
        images.add(((MTSmallOfferController) app.element(main, 3)).binding.image);
        // This card's view only has to hold some drawable, not a loaded bitmap, so it is kept out
        // of the list.
        ImageView placeholder = ((MTTelenorForYouController) app.element(main, 5)).binding.imageView;
        RecyclerView left = app.open("left@/api/left", "left");
        images.add(((MTWhiteButtonController) app.element(left, 6)).binding.imageView);
        images.add(((FEImageButtonController) app.element(left, 7)).binding.feIbImg);
        ViewGroup pager = ((FECarouselController) app.element(app.open("offers@/api/offers", "main"), 1)).viewPager;
        // With two views collected before and two after, the total of seven below means the
        // carousel has two pages laid out.
        for (int i = 0; i < pager.getChildCount(); i++) {
            images.add(pager.getChildAt(i).findViewById(R.id.image));
        }
        RecyclerView recommendation = app.open("recommendation@/api/recommendation", "main");
        images.add(((MTBigOfferController) app.element(recommendation, 0)).binding.imageView);
        images.add(((MTSmallOffer2Controller) app.element(recommendation, 2)).binding.iconLeft);
        assertEquals(7, images.size());
        // Loading finishes asynchronously, so the condition is polled until every view holds a
        // BitmapDrawable instead of being checked once.
        TestApp.await(() -> images.stream().allMatch(image -> image.getDrawable() instanceof BitmapDrawable) && placeholder.getDrawable() != null);
        // At least one recorded request for the offer image shows the bitmaps were fetched from
        // this server.
        assertTrue(server.requestsTo("/api/images/offer.png").size() > 0);
    }

    /** The colour at the middle of the drawable, drawn 24 px square (the image's own size). */
    private static int middle(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 24, 24);
        drawable.draw(new Canvas(bitmap));
        // (12, 12) is the centre pixel of the 24 by 24 bitmap, since the drawable was stretched to
        // exactly those bounds before drawing.
        return bitmap.getPixel(12, 12);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theToolbarsTintLeavesTheSameImageElsewhereUntinted() throws Exception {
        ElementPages app = new ElementPages(server, true, "light");
        ImageView image = ((FEImageController) app.element(app.open("offers@/api/offers", "main"), 2)).binding.feIbImg;
        // The reference is the registered #menu4 bitmap decoded and drawn without any tint, so an
        // equal middle pixel means the element's copy carries no tint.
        int drawn = middle(new BitmapDrawable(app.activity.getResources(),
                BitmapFactory.decodeResource(app.activity.getResources(), (Integer) ImageHelper.resourceIds.get("#menu4"))));
        assertEquals(drawn, middle(image.getDrawable()));
    }

    @Test
    public void aHashNameShowsItsRegisteredDrawableAndAnUnknownOneTheFallback() throws Exception {
        ElementPages app = new ElementPages(server, true, "light");
        ImageView registered = ((FEImageController) app.element(app.open("offers@/api/offers", "main"), 2)).binding.feIbImg;
        // getCreatedFromResId gives the resource the drawable was loaded from, which must equal
        // the id registered for #menu4.
        assertEquals(ImageHelper.resourceIds.get("#menu4"), shadowOf(registered.getDrawable()).getCreatedFromResId());
        ImageView unknown = ((FEImageController) app.element(app.open("fallback@/api/fallback", "main"), 0)).binding.feIbImg;
        // The fallback page's image name has no registered entry, so the element shows this fixed
        // drawable resource.
        assertEquals(2131230919, shadowOf(unknown.getDrawable()).getCreatedFromResId());
    }
}
