/*
 * Checks search, the share dialog, the web page screen and the article screen. Screens open by
 * deep link or by explicit intent. shareFrom taps the share menu, checks the dialog, confirms it,
 * and unwraps the chooser to get the send intent. The web checks drive the WebView's chrome and
 * view clients through Robolectric's shadow instead of loading real pages.
 */
package com.selrevan.highschool;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevan.highschool.model.Word;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search, share, the web page and the article screens.
 */
public class PagesTest extends HostTest {
    @Test
    public void searchListsTheWordsThatBeginWithTheTypedText() throws Exception {
        Activity menu = open("csjhigh://gridview?list_type=1");
        shadowOf(menu).clickMenuItem(R.id.ab_search);
        Activity search = start(shadowOf(menu).getNextStartedActivity()).get();
        assertTrue(search instanceof SearchActivity);
        ListView results = (ListView) search.findViewById(R.id.search_list);
        EditText box = (EditText) search.findViewById(R.id.search_edit);
        box.setText("Ab");
        // Filtering is by prefix and ignores case here: "Ab" matches two words, the first being
        // abandon.
        assertEquals(2, results.getAdapter().getCount());
        Word first = (Word) results.getAdapter().getItem(0);
        assertEquals("abandon", first.getEnglish());
        assertEquals("放弃", first.getChinese());
        box.setText("xyz");
        // A prefix that no word starts with gives an empty list.
        assertEquals(0, results.getAdapter().getCount());
    }

    private static Intent shareFrom(Activity activity, String title, String text) {
        shadowOf(activity).clickMenuItem(R.id.share);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title and message ids come from the appcompat dialog layout.
        assertEquals(title, ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(text, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm click posts the start, so the looper is drained before the intent is read.
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareSendsTheAppLinkOrThePagesUrl() throws Exception {
        Activity menu = open("csjhigh://gridview?list_type=2");
        // A menu screen shares the app's text built from share_common around the store link.
        String appText = menu.getString(R.string.share_common, "https://www.coolapk.com/apk/com.selrevan.highschool");
        Intent send = shareFrom(menu, "分享给好友", appText);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("分享给好友", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(appText, send.getStringExtra(Intent.EXTRA_TEXT));

        Activity page = open("csjhigh://webview?url=https://example.com/news");
        // A web page's share text holds the page address followed by the app link.
        String pageText = page.getString(R.string.share_webview, "https://example.com/news", "https://www.coolapk.com/apk/com.selrevan.highschool");
        assertEquals(pageText, shareFrom(page, "分享给好友", pageText).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void webPageLoadsWebLinksWithTitleProgressBackAndBanner() throws Exception {
        Activity page = open("csjhigh://webview?url=http://example.com/a");
        WebView webView = (WebView) page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://example.com/a", shadow.getLastLoadedUrl());
        // The web screen's toolbar carries two menu items.
        assertEquals(2, ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().size());

        // The title the chrome client receives replaces the screen title.
        shadow.getWebChromeClient().onReceivedTitle(webView, "Example page");
        assertEquals("Example page", text(page, R.id.title));
        View progress = page.findViewById(R.id.myProgressBar);
        // At 100 the bar hides, and any lower value shows it again.
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());

        shadow.setCanGoBack(true);
        // The back key listener is read from the view's private listener info, since View has no
        // getter for it.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        // When there is history, back is consumed and goBack is called once.
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow.getGoBackInvocations());

        ViewGroup banner = (ViewGroup) page.findViewById(R.id.banner_ad_lay);
        // The banner holds a single view with the text 广告.
        assertEquals(1, banner.getChildCount());
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void otherSchemesAreNotLoadedAndTheIntranetSchemeHidesTheMenu() throws Exception {
        WebView webView = (WebView) open("csjhigh://webview?url=file:///etc/hosts").findViewById(R.id.webview);
        // A file: address is not loaded at all.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        // A non-web scheme is caught by returning true and is not loaded.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "intent://x"));
        assertNull(shadowOf(webView).getLastLoadedUrl());

        // The intranet scheme loads the page too, but the toolbar gets no menu.
        Activity intranet = open("csjhigh-intranet://webview?url=https://example.com/");
        assertEquals("https://example.com/", shadowOf((WebView) intranet.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(0, ((Toolbar) intranet.findViewById(R.id.toolbar)).getMenu().size());
    }

    @Test
    public void articleShowsItsTitleAndContent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuJuDetailActivity.class);
        // at_aid selects the stored article, whose HTML tags are stripped for display.
        intent.putExtra("at_aid", "2");
        intent.putExtra("title", "A Trip to the Museum");
        Activity article = start(intent).get();
        assertEquals("A Trip to the Museum", text(article, R.id.title));
        String content = text(article, R.id.articlecontent);
        assertTrue(content.contains("Last Sunday our class visited the city museum"));
        assertFalse(content.contains("<p>"));
    }
}
