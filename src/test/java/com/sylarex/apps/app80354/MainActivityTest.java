/*
 * Launches MainActivity under Robolectric and checks that its bridge loads the local web app: the
 * WebView's last URL, the page the local server returns for the root path, the app name and the
 * theme.
 */
package com.sylarex.apps.app80354;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.ServiceWorkerController;
import android.webkit.WebResourceRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchShowsWebApp() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.webview";
        info.versionName = "120";
        // Gives startup a fake current WebView package to find.
        ShadowWebView.setCurrentWebViewPackage(info);
        MainActivity activity;
        // Static methods of ServiceWorkerController return mocks only while the activity is set
        // up; closing the scope restores them.
        try (var controller = mockStatic(ServiceWorkerController.class, RETURNS_MOCKS)) {
            activity = Robolectric.setupActivity(MainActivity.class);
        }
        assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        WebResourceRequest request = mock(WebResourceRequest.class);
        when(request.getUrl()).thenReturn(Uri.parse("https://localhost/"));
        // The mocked request goes straight to the local server's interceptor, so the page is read
        // without any network.
        var page = activity.getBridge().getLocalServer().shouldInterceptRequest(request).getData();
        assertEquals("<h1>Program</h1>\n", new String(page.readAllBytes()));
        assertEquals("Program", activity.getString(R.string.app_name));
        assertEquals(R.style.AppTheme_NoActionBar, (int) shadowOf(activity).callGetThemeResId());
    }
}
