/*
 * Exercises the main screen's three tabs, news, feedback and customer info, reached through the
 * fragments array after a sign-in. Fragments load from the test backend, so each check waits with
 * await before reading views. The backend's data and sessions are edited to prove that screens
 * fetch again.
 */
package com.valritor.diamondnails;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.valritor.diamondnails.ui.*;
import com.valritor.diamondnails.ui.fragment.*;

import java.io.*;
import java.nio.file.*;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;

import unnamed.AuthStore;

public class TabsTest extends BackendTest {
    private MainActivity open() throws Exception {
        signIn("0901000001", "anna123");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void newsPagesLoadAtTheEndOfTheList() throws Exception {
        // Index 0 of the fragments array is the news tab.
        NewsFragment news = (NewsFragment) open().fragments[0];
        await(() -> news.newsList.size() == 10);
        // Pages hold 10 items, so scrolling to the bottom loads 20 and then 25. The third scroll
        // must leave 25, meaning nothing is added once the list is exhausted.
        for (int size : new int[]{20, 25, 25}) {
            news.mRvItem.scrollBy(0, 100000);
            await(() -> !news.isLoading && news.newsList.size() == size);
        }
        news.onRefresh();
        await(() -> !news.isLoading && news.newsList.size() == 10);
        // A refresh right after scrolling to the end must still finish with exactly the first 10
        // items, not a late second page on top.
        news.mRvItem.scrollBy(0, 100000);
        news.onRefresh();
        await(() -> !news.isLoading && news.newsList.size() == 10);

        news.mRvItem.findViewHolderForLayoutPosition(1).itemView.performClick();
        // The opened item's title must dim below full opacity before the started detail screen is
        // checked.
        await(() -> news.mRvItem.findViewHolderForLayoutPosition(1).itemView.findViewById(R.id.tv_title).getAlpha() < 1);
        Intent detail = shadowOf(news.getActivity()).getNextStartedActivity();
        TextView title = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get().findViewById(R.id.tv_title);
        await(() -> title.getText().toString().equals("Winter gel offer"));
    }

    @Test
    public void feedbackSendsTheTrimmedTextAndReturnsToNews() throws Exception {
        MainActivity main = open();
        main.mBottomNavigation.setSelectedItemId(R.id.nav_feedback);
        FeedbackFragment feedback = (FeedbackFragment) main.fragments[1];
        assertEquals("Sent from Diamond Nails", feedback.mTvSendFrom.getText().toString());
        feedback.mEtFeedback.setText("   ");
        // Whitespace-only text keeps the send button disabled; text that is sent must reach the
        // server trimmed.
        assertFalse(feedback.mIvSendFeedback.isEnabled());
        feedback.mEtFeedback.setText(" Lovely colours ");
        feedback.mIvSendFeedback.performClick();
        await(() -> feedback.mEtFeedback.length() == 0);
        assertEquals("Lovely colours", backend.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
        // After a send, the feedback tab is hidden and news is shown again.
        assertTrue(main.fragments[1].isHidden() && !main.fragments[0].isHidden());

        // Clearing the server's sessions invalidates the token. The next send must fail with the
        // sign-in message and keep the typed text.
        backend.sessions.clear();
        feedback.mEtFeedback.setText("Hello");
        shadowOf(Looper.getMainLooper()).idle();
        feedback.mIvSendFeedback.performClick();
        await(() -> !feedback.isLoading);
        assertEquals("Please sign in again", ShadowToast.getTextOfLatestToast());
        assertEquals("Hello", feedback.mEtFeedback.getText().toString());
    }

    @Test
    public void customerInfo() throws Exception {
        // Index 2 is the customer info tab.
        CustomerInfoFragment info = (CustomerInfoFragment) open().fragments[2];
        await(() -> !info.mSrl.isRefreshing());
        // Level, balance and customer code are joined and checked together.
        assertEquals("Gold 1200 DN0001", info.mTvLevel.getText() + " " + info.mTvBalance.getText() + " " + info.mTvCustomerId.getText());
        // The QR bitmap is square at the fragment's mQrCodeSize, so its width equals that size.
        assertEquals(info.mQrCodeSize, ((BitmapDrawable) info.mIvQrCode.getDrawable()).getBitmap().getWidth());
        // Changing the level in the server session shows that a refresh updates both the screen
        // and the stored current account.
        backend.sessions.values().iterator().next().addProperty("level", "Diamond");
        info.onRefresh();
        await(() -> info.mTvLevel.getText().toString().equals("Diamond"));
        assertEquals("Diamond", AuthStore.getCurrentAuthentication(app).getCustomer().level);

        // A picked image is simulated by serving a PNG from the project's drawables through a
        // registered content URI. The avatar must then show a decoded bitmap 32 pixels wide.
        Uri uri = Uri.parse("content://pictures/1");
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_next.png"));
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        info.onActivityResult(CustomerInfoFragment.REQUEST_AVATAR, Activity.RESULT_OK, new Intent().setData(uri));
        await(() -> ((BitmapDrawable) info.mIvAvatar.getDrawable()).getBitmap().getWidth() == 32);

        // The phone and social rows start view intents with their URIs. The referral row starts a
        // chooser whose wrapped intent carries the link as text.
        assertEquals("tel:0281234567", click(info, info.mTvContentNumber).getData().toString());
        assertEquals("https://facebook.com/dn.example", click(info, info.mTvContentFb).getData().toString());
        Intent share = click(info, info.mTvContentReferLink).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://dn.example/r/DN0001", share.getStringExtra(Intent.EXTRA_TEXT));
        // The policy row expands its text and turns its arrow 90 degrees.
        click(info, info.mTvContentPolicy);
        assertEquals(View.VISIBLE, info.mTvPolicy.getVisibility());
        assertEquals(90, info.mIvContentPolicyNext.getRotation(), 0);
        // Logging out opens the account list and leaves no account current.
        assertEquals(".ui.list_account.AccountListActivity", click(info, info.getView().findViewById(R.id.iv_logout)).getComponent().getShortClassName());
        assertNull(AuthStore.getCurrentAuthentication(app));
    }

    /**
     * Clicks the view, runs queued main-thread work, and returns the activity start the click
     * caused, or null if none.
     */
    private static Intent click(CustomerInfoFragment info, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(info.getActivity()).getNextStartedActivity();
    }
}
