/*
 * Shows a paged news list that grows as the user scrolls. loadNews fetches currentPage, appends
 * the results, then either advances the page or turns off load-more after the last page. The
 * SwipeRefreshLayout's onRefresh empties the list, cancels any pending request and restarts at
 * page 1. The inherited isLoading flag keeps loads from overlapping. Tapping an item marks it read
 * and opens its detail screen.
 */
package com.valritor.diamondnails.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valritor.diamondnails.R;
import com.valritor.diamondnails.io.model.AppResponse;
import com.valritor.diamondnails.io.model.News;
import com.valritor.diamondnails.ui.NewsDetailActivity;
import com.valritor.diamondnails.ui.adapter.NewsAdapter;
import com.valritor.diamondnails.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiCallback;
import unnamed.BaseFragment;
import unnamed.OnItemClickListener;

public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,OnItemClickListener {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.rv_item)
    public XRecyclerView mRvItem;

    @BindView(R.id.srl)
    public SwipeRefreshLayout mSrl;

    /**
     * currentPage is the next page to fetch. After each successful load it is incremented, unless
     * that page was the last.
     */
    public int currentPage = 1;

    public ArrayList<News> newsList;

    public NewsAdapter newsAdapter;

    public Call<AppResponse<News>> newsCall;

    @Override
    public void onItemClick(View view, int position) {
        // The click position is one above the list index, so position 1 maps to newsList[0].
        News news = newsList.get(position - 1);
        news.isRead = true;
        newsAdapter.notifyItemChanged(position - 1);
        Intent newsDetail = new Intent(context, NewsDetailActivity.class);
        newsDetail.putExtra("arg_news_id", news.getId());
        startActivity(newsDetail);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        newsList.clear();
        // The adapter is pointed back at newsList, which loadNews then appends to through
        // adapter.items.
        newsAdapter.items = newsList;
        newsAdapter.notifyDataSetChanged();
        mRvItem.setLoadingMoreEnabled(true);
        if (newsCall != null) {
            newsCall.cancel();
        }
        // The cancelled call may have left isLoading set, so it is reset here; otherwise loadNews
        // would return immediately.
        isLoading = false;
        loadNews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View feedView = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, feedView);

        newsList = new ArrayList<>();
        newsAdapter = new NewsAdapter(context, newsList, NewsFragment.this);
        mRvItem.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                loadNews();
            }

            @Override
            public void onRefresh() {
                // do nothing
            }
        });
        // Only the surrounding SwipeRefreshLayout handles refresh; the list's own refresh callback
        // is empty.
        mRvItem.setPullRefreshEnabled(false);

        mRvItem.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRvItem.addItemDecoration(new DividerItemDecoration(context));
        mSrl.setOnRefreshListener(this);
        mRvItem.setAdapter(newsAdapter);

        mSrl.setRefreshing(true);
        loadNews();

        return feedView;
    }

    public void loadNews() {
        // This guards against a second request, for example scrolling to the end while the first
        // page is still loading.
        if (isLoading) {
            return;
        }
        isLoading = true;

        newsCall = apiService.getNews(currentPage);
        newsCall.enqueue(new ApiCallback<AppResponse<News>>(context, retrofit) {
            @Override
            public void onSuccess(AppResponse<News> newsPage, Response<AppResponse<News>> response) {
                List<News> models = newsPage.getModels();
                // Pages are appended, never replaced; only onRefresh empties the list.
                newsAdapter.items.addAll(models);
                newsAdapter.notifyDataSetChanged();
                // With totalPages 3, a successful load of page 3 disables load-more, while a load
                // of page 1 moves currentPage to 2.
                if (currentPage >= newsPage.getPagination().getTotalPages()) {
                    mRvItem.setLoadingMoreEnabled(false);
                } else {
                    currentPage += 1;
                }
            }

            @Override
            public void onFinish() {
                // Hides the swipe spinner and the load-more footer, and clears the flag so the
                // next load can start.
                mSrl.setRefreshing(false);
                isLoading = false;
                mRvItem.loadMoreComplete();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (newsCall != null) {
            newsCall.cancel();
        }
    }
}
