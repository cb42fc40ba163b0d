/*
 * Binds the news list to item rows, showing each title and formatted date and dimming items
 * already read. Taps are passed to the given OnItemClickListener with the row's position.
 */
package com.valritor.diamondnails.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valritor.diamondnails.R;
import com.valritor.diamondnails.io.model.News;

import java.util.List;

import unnamed.FormatUtils;
import unnamed.OnItemClickListener;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    /**
     * Public and not copied, so the owner can change the list and then notify this adapter.
     */
    public List<News> items;
    private final Context context;
    private final OnItemClickListener listener;

    public NewsAdapter(Context context, List<News> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        News news = items.get(position);
        holder.mTvTitle.setText(news.title);
        // Read items are drawn at half opacity, unread items at full.
        holder.mTvTitle.setAlpha(news.isRead ? 0.5f : 1f);
        holder.mTvTime.setText(FormatUtils.formatDateTime(news.createdAt));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once and installs the click listener when the holder is created,
     * not on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvTitle;
        final TextView mTvTime;

        ViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvTime = view.findViewById(R.id.tv_time);
            // Reports the holder's position at click time, so a reused row reports the item it
            // currently shows.
            view.setOnClickListener(v -> listener.onItemClick(v, getLayoutPosition()));
        }
    }
}
