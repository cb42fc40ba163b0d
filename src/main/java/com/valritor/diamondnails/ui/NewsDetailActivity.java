/*
 * Loads one news item by the "arg_news_id" extra and fills the appointment-detail layout's title,
 * time and note views with its title, date and content. It reuses that layout, so only the views
 * named here are set.
 */
package com.valritor.diamondnails.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valritor.diamondnails.R;
import com.valritor.diamondnails.io.AppApi;
import com.valritor.diamondnails.io.model.News;

import retrofit2.Response;
import retrofit2.Retrofit;

import unnamed.ApiCallback;
import unnamed.AppUtils;
import unnamed.FormatUtils;

public class NewsDetailActivity extends BaseAuthActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isFinishing()) return;
        // Reuses the appointment detail layout. Its tv_title, tv_time and tv_note views hold the
        // news title, date and body.
        setContentView(R.layout.activity_appointment_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());
        // The swipe-to-refresh in that layout is turned off, since the news item is loaded only
        // once.
        findViewById(R.id.srl).setEnabled(false);
        Retrofit retrofit = AppUtils.createRetrofit(this);
        // A missing extra falls back to id 0, which is requested from the server as it is.
        retrofit.create(AppApi.class).getNewsDetail(getIntent().getLongExtra("arg_news_id", 0))
                .enqueue(new ApiCallback<News>(this, retrofit) {
                    @Override
                    public void onSuccess(News news, Response<News> response) {
                        TextView tvNote = findViewById(R.id.tv_note);
                        ((TextView) findViewById(R.id.tv_title)).setText(news.title);
                        ((TextView) findViewById(R.id.tv_time)).setText(FormatUtils.formatDateTime(news.createdAt));
                        // formatText receives the target view too, so it can format the content
                        // for that view.
                        tvNote.setText(AppUtils.formatText(NewsDetailActivity.this, news.content, tvNote));
                    }
                });
    }
}
