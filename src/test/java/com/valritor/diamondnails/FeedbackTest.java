package com.valritor.diamondnails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valritor.diamondnails.ui.MainActivity;
import com.valritor.diamondnails.ui.fragment.FeedbackFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends BackendTest {
    @Test
    public void sendPostsTheTrimmedTextAndReturnsToNews() throws Exception {
        signIn("0901000001", "anna123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBottomNavigation.setSelectedItemId(R.id.nav_feedback);
        FeedbackFragment feedback = (FeedbackFragment) main.fragments[1];
        assertEquals("Sent from Diamond Nails", feedback.mTvSendFrom.getText().toString());
        feedback.mEtFeedback.setText("   ");
        assertFalse(feedback.mIvSendFeedback.isEnabled());
        feedback.mEtFeedback.setText(" Lovely colours ");
        assertTrue(feedback.mIvSendFeedback.isEnabled());
        feedback.mIvSendFeedback.performClick();
        await(() -> feedback.mEtFeedback.length() == 0);
        assertEquals("Lovely colours", backend.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
        assertTrue(main.fragments[1].isHidden());
        assertFalse(main.fragments[0].isHidden());
    }

    @Test
    public void aRefusedSendKeepsTheText() throws Exception {
        signIn("0901000001", "anna123");
        backend.sessions.clear();
        FeedbackFragment feedback = (FeedbackFragment) Robolectric.buildActivity(MainActivity.class).setup().get().fragments[1];
        feedback.mEtFeedback.setText("Hello");
        feedback.mIvSendFeedback.performClick();
        await(() -> !feedback.isLoading);
        assertEquals("Please sign in again", ShadowToast.getTextOfLatestToast());
        assertEquals("Hello", feedback.mEtFeedback.getText().toString());
    }
}
