package com.valritor.diamondnails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valritor.diamondnails.io.model.News;
import com.valritor.diamondnails.ui.MainActivity;
import com.valritor.diamondnails.ui.NewsDetailActivity;
import com.valritor.diamondnails.ui.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsTest extends BackendTest {
    @Test
    public void pagesLoadAtTheEndOfTheList() throws Exception {
        signIn("0901000001", "anna123");
        NewsFragment news = (NewsFragment) Robolectric.buildActivity(MainActivity.class).setup().get().fragments[0];
        await(() -> news.newsList.size() == 10);
        for (int size : new int[]{20, 25, 25}) {
            news.mRvItem.scrollBy(0, 100000);
            await(() -> !news.isLoading && news.newsList.size() == size);
        }
        assertEquals(3, news.currentPage);
        news.onRefresh();
        await(() -> !news.isLoading && news.newsList.size() == 10);

        news.mRvItem.findViewHolderForLayoutPosition(1).itemView.performClick();
        assertTrue(((News) news.newsList.get(0)).isRead);
        await(() -> news.mRvItem.findViewHolderForLayoutPosition(1).itemView.findViewById(R.id.tv_title).getAlpha() < 1);
        Intent detail = shadowOf(news.getActivity()).getNextStartedActivity();
        assertEquals(1L, detail.getLongExtra("arg_news_id", 0));
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        await(() -> title.getText().toString().equals("Winter gel offer"));
    }
}
