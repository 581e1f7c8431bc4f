package me.cyverix.mneselfcare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import me.cyverix.mneselfcare.MEMainActivity;
import me.cyverix.mneselfcare.TestApp;
import me.cyverix.mneselfcare.databinding.MainContentViewLayoutBinding;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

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
    public void mainShowsItsElementsTopBarBadgeAndNumber() throws Exception {
        MEMainActivity activity = Screen.launchMain(server);
        MainContentViewLayoutBinding main = activity.rootController.mainView.binding;

        assertEquals(7, main.recyclerView.getAdapter().getItemCount());
        assertEquals(Color.parseColor("#efedfb"), ((ColorDrawable) main.topLayout.getBackground()).getColor());
        assertEquals(View.INVISIBLE, main.adminText.getVisibility());
        assertEquals(View.VISIBLE, main.unreadBadge.getVisibility());
        assertEquals(4, main.toolbarLayout.getChildCount());
        assertEquals("38269000001", main.msisdnText.getText().toString());
        assertEquals(View.INVISIBLE, main.progressBar.getVisibility());
    }
}
